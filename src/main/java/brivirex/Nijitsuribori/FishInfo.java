/*
 * Holds one fish kind's fixed stats and per-kind record fields, and answers whether its
 * chara_number row accepts a given esa number and what eat success rate a chara number has.
 */
package brivirex.Nijitsuribori;

public class FishInfo
{
    public String id_name = "";
    public String name = "";

    public int chara_number = 0;
    public int min_size = 0;
    public int max_size = 0;
    public int atari_sec = 0;

    public int min_power = 0;
    public int max_power = 0;

    public int reg_max_size = 0;
    public int reg_max_size_esanumber = 0;

    public int reg_fish_count = 0;

    // 行はキャラ番号(0～5)、列はエサ番号。1ならそのエサに食いつく
    int[][] esa_array=new int[][]{
            {    0,    0,    0,    0 ,   0,0,0,0,0,0,0,0,0,0},

            {    0,    1,    1,    1 ,   1,0,0,0,0,0,0,0,0,0},
            {    0,    1,    1,    1 ,   1,0,0,0,0,0,0,0,0,0},

            {    0,    1,    1,    1 ,   1,0,0,0,0,0,0,0,0,0},
            {    0,    1,    1,    1 ,   1,0,0,0,0,0,0,0,0,0},

            {    0,    1,    1,    1 ,   1,0,0,0,0,0,0,0,0,0},

    };
    /**
     * Indexed by chara number 0 to 5, matching the six rows of esa_array, so getSuccessRate(3)
     * returns 15.
     */
    public final int[] eat_success_rate={0,40,30,15,  20,25};

    public FishInfo(){}

    public FishInfo(String s_id_name,String s_name,int s_chara_number,int s_min_size,int s_max_size,int s_atari_sec,int s_min_power,int s_max_power) {
        id_name=s_id_name;
        name=s_name;
        chara_number=s_chara_number;
        min_size=s_min_size;
        max_size=s_max_size;
        atari_sec=s_atari_sec;
        min_power=s_min_power;
        max_power=s_max_power;
    }

    /**
     * Uses the argument, not the chara_number field, so callers pass the index explicitly; values
     * outside 0 to 5 throw ArrayIndexOutOfBoundsException.
     */
    public int getSuccessRate(int chara_number)
    {
        return eat_success_rate[chara_number];
    }

    /**
     * Looks up row chara_number and column esa_number. With chara_number 2, esa numbers 1 to 4
     * give true and 0 or 5 give false, and row 0 never matches.
     */
    public boolean match_esa_type(int esa_number)
    {
        if( esa_array[chara_number][esa_number]==1)
            return true;
        return false;
    }

}

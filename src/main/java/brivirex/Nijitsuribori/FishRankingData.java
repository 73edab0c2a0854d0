/*
 * Plain holder of one ranking row's values as strings, passed to FishRanking.addFishRecord; fields
 * default to empty strings.
 */
package brivirex.Nijitsuribori;

public class FishRankingData
{
    int id=0;
    public String fish_name="";
    public String fish_size="";
    public String fish_date="";
    public String fish_esa="";

    public FishRankingData(){}

    public FishRankingData(String s_name,String s_size,String s_date,String s_esa){
        fish_name=s_name;
        fish_size=s_size;
        fish_date=s_date;
        fish_esa=s_esa;
    }

}

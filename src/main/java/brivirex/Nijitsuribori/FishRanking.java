/*
 * Stores caught fish in a SQLite table and reads them back as ranked lists. The constructor only
 * builds the helper. open() must run before any query or addFishRecord, because db stays null
 * until then, and close() releases the helper's connection. Every getFishList method binds its
 * filter values and a row cap as query parameters. Each returns a Cursor sorted by fish_size,
 * largest first.
 */
package brivirex.Nijitsuribori;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * ランキングデータ管理用
 */
public class FishRanking {
        // テーブルに関する定義
    public static final String TABLE_NAME = "fish";
    public static final String COL_ID = "id";
    public static final String COL_FISH_NAME = "fish_name";
    public static final String COL_FISH_SIZE = "fish_size";
    public static final String COL_FISH_DATE = "fish_date";
    public static final String COL_FISH_ESA = "fish_esa";

    // データベースファイル名・バージョン
    static final String DATABASE_NAME = "fish.db";
    /**
     * Raising this number makes the helper call onUpgrade on the next open, which drops the table,
     * so all stored records are lost.
     */
    static final int DATABASE_VERSION = 1;

    protected final Context context;

    // データベースヘルパー
    protected DatabaseHelper dbHelper;

    /**
     * コンストラクタ。
     * FishRankingインスタンスを生成する際には必ず Context を指定する必要があります。
     */
    public FishRanking(Context context) {
        this.context = context;
        dbHelper = new DatabaseHelper(this.context);
    }

    /**
     * Null until open() is called; every query and insert uses it directly.
     */
    protected SQLiteDatabase db;

    // データベースの読み書きの取得
    public FishRanking open() {
        db = dbHelper.getWritableDatabase();
        return this;
    }

    // データベースの解放
    public void close() {
        dbHelper.close();
    }


    /**
     * データベースヘルパー
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {

        // コンストラクタ
        public DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        // テーブルの作成
        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when fish.db does not yet exist. SQLite fills the AUTOINCREMENT id, so
            // addFishRecord never sets it.
            db.execSQL("CREATE TABLE " + TABLE_NAME + " (" +
                    COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    COL_FISH_NAME + " TEXT NOT NULL," +
                    COL_FISH_SIZE + " INTEGER NOT NULL," +
                    COL_FISH_DATE + " INTEGER NOT NULL," +
                    COL_FISH_ESA + " TEXT NOT NULL" + ");");
        }

        // テーブルのアップグレード
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            onCreate(db);
        }
    }

    // 魚のリストを取得
    public Cursor getFishList_AllType(String count) {
        String[] selections_param = new String[]{count};
        // Ranks across all kinds, with count capping the number of rows; for example, "10" yields
        // the ten biggest fish.
        return db.rawQuery("select * from fish order by fish_size desc limit ?", selections_param);
    }

    // 種類ごとの最大値の魚のリストを取得
    public Cursor getFishList_GroupMax(String count) {
        String[] selections_param = new String[]{count};
        // Keeps a row only if no other row with the same fish_name is larger, so each kind
        // contributes its biggest catch. With A 30, A 40 and B 25 the result is A 40 then B 25,
        // and tied maxima both appear.
        String sql_str="select * from fish A WHERE  NOT EXISTS ( SELECT * FROM fish WHERE fish_name =  A.fish_name and fish_size > A.fish_size ) order by fish_size desc limit ?";
        return db.rawQuery(sql_str, selections_param);
    }

    // 魚の種類指定で魚のリストを取得
    public Cursor getFishList_Type(String type,String count){
        String[] selections_param=new String[]{type,count};
        return db.rawQuery("select * from fish where fish_name= ? order by fish_size desc limit ?", selections_param);
    }
    // 魚のエサの種類指定で魚のリストを取得
    public Cursor getFishList_EsaType(String type,String count){

        String[] selections_param=new String[]{type,count};
        return db.rawQuery("select * from fish where fish_esa= ? order by fish_size desc limit ?", selections_param);
    }
    // 魚のエサの種類指定(2種類)で魚のリストを取得
    public Cursor getFishList_EsaType2(String type,String type2,String count){
        String[] selections_param=new String[]{type,type2,count};
        // Returns rows whose fish_esa equals either value, with the same size ordering and cap as
        // the single-value form.
        return db.rawQuery("select * from fish where fish_esa = ? or fish_esa = ? order by fish_size desc limit ?", selections_param);
    }
    // 魚のエサの種類指定(3種類)で魚のリストを取得
    public Cursor getFishList_EsaType3(String type,String type2,String type3,String count){
        String[] selections_param=new String[]{type,type2,type3,count};
        return db.rawQuery("select * from fish where fish_esa = ? or fish_esa = ? or fish_esa = ? order by fish_size desc limit ?", selections_param);
    }
    //  魚の日付指定で魚のリストを取得
    public Cursor getFishList_TypeDate(String type,String count){
        String[] selections_param=new String[]{type,count};
        // fish_date is compared for exact equality with the given string, so the caller must pass
        // it in the same form it was stored.
        return db.rawQuery("select * from fish where fish_date= ? order by fish_size desc limit ?", selections_param);
    }


    /**
     * Copies the four string fields into one new row. insertOrThrow raises SQLException instead of
     * returning -1 when the insert fails, for example when a field is null and breaks a NOT NULL
     * column.
     */
    public void addFishRecord(FishRankingData record)
    {
        //値をセットするためのContentValuesオブジェクト
        ContentValues values = new ContentValues();

        //追加する値を設定
        values.put(COL_FISH_NAME, record.fish_name);
        values.put(COL_FISH_SIZE, record.fish_size);
        values.put(COL_FISH_DATE, record.fish_date);
        values.put(COL_FISH_ESA, record.fish_esa);

        //テーブルにレコードを追加
        db.insertOrThrow(TABLE_NAME, null, values);
    }
}

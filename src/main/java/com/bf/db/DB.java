/*
 * Keeps one save row (id 1) in a SQLite table and mirrors its columns in the fields of a static
 * instance. The constructor opens the database with the activity as context. It then reads the row
 * into the fields, or inserts a zeroed row when the table is empty. Callers change fields with the
 * setters and call saveDB to write them back, which also marks the player as returning. delDB
 * zeroes both the fields and the row.
 */
package com.bf.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.allinone.bftool.T;
import com.bf.aaao_alzz.BFFAActivity;

public class DB{
	/**
	 * Built when the class loads, so the first use of DB opens the database, and BFFAActivity.bffa
	 * must be set by then.
	 */
	public static DB db = new DB();
	public final String LOGKEY = "DB";
	
	/**
	 * True after a saveDB, because getValue(false) sets isold to 1, or after reading such a row.
	 * False on a new or deleted save.
	 */
	public boolean getIsold() {
		return isold == 1; 
	}
	
	private int layer = 0;
	public int getLayer() {
		return layer;
	}
	public void setLayer(int layer) {
		this.layer = layer;
	}
	
	private int layers = 0;
	public int getLayers() {
		return layers;
	}
	public void setLayers(int layers) {
		
		this.layers = layers;
	}
	
	private int money = 0;
	public int getMoney() {
		return money;
	}
	public void setMoney(int money) {
		this.money = money;
	}
	
	private int score = 0;
	public int getScore() {
		return score;
	}
	public void setScore(int score) {
		this.score = score;
	}
	
	private int gmode = 0;
	public int getGmode() {
		return gmode;
	}
	public void setGmode(int gmode) {
		this.gmode = gmode;
	}
	
	private int isold = 0;// 0新玩家 1老玩家
	
	private final String DB_NAME = "aaao_jrnyBfframebfgame.db";
	private final int VERSION = 1;
	private final String TB_NAME = "aaao_jrnyBfframebfgame";
	private final String ID = "_id"; 
	private final String LAYER = "layer"; 
	private final String LAYERS = "layers"; 
	private final String MONEY = "money";
	private final String SCORE = "score";
	private final String GMODE = "gmode";
	private final String ISOLD = "isold";
	private final String OTHER = "other";
	private String other = "";
	private SQLiteDatabase dbsql;
	private MyHelper m_Helper;
	
	public DB(){
		
		// Each new instance replaces the static one.
		db = this;
		initData();
	}

	private void getSAnalysis(String loadSource){
		if(loadSource.trim().equals("")){
			
		}else{
			
		}
	}
	
	private void setSAnalysis(boolean isDelete){
		other = "";
		
		other = other+"";
		
	}
	
	public void saveDB(){
		
		ContentValues cValue = getValue(false);
		// Only the row with _id 1 is updated. That holds because initDB's insert into an empty
		// table gets rowid 1.
		dbsql.update(TB_NAME, cValue, ""+ID+" = 1", null);
	}

	private void initDB() {
		Cursor c = dbsql.query(TB_NAME, null, null, null, null, null, null);
        // A new cursor sits before the first row, and isAfterLast is true only when there are no
        // rows, which leads to the insert.
        if (!c.isAfterLast()) {
            int layerColumn = c.getColumnIndexOrThrow(LAYER);
            int layersColumn = c.getColumnIndexOrThrow(LAYERS);
            int moneyColumn = c.getColumnIndexOrThrow(MONEY);
            int scoreColumn = c.getColumnIndexOrThrow(SCORE);
            int gmodeColumn = c.getColumnIndexOrThrow(GMODE);
            int isoldColumn = c.getColumnIndexOrThrow(ISOLD);
            int otherColumn = c.getColumnIndexOrThrow(OTHER);
            c.moveToFirst();
            
            // If several rows exist, the fields end up holding the last one.
            while(!c.isAfterLast()){
            	layer = c.getInt(layerColumn);
            	layers = c.getInt(layersColumn);
            	money = c.getInt(moneyColumn);
            	score = c.getInt(scoreColumn);
            	gmode = c.getInt(gmodeColumn);
            	isold = c.getInt(isoldColumn);
            	other = c.getString(otherColumn);
            	
            	c.moveToNext();
            }
            
            getSAnalysis(other);
            
        }else{
        	// Inserting getValue(true) also resets every field to 0.
        	dbsql.insert(TB_NAME, ID, getValue(true));
        }
        c.close();
	}
	
	public void delDB(){
		ContentValues cValue = getValue(true);
		dbsql.update(TB_NAME, cValue, ""+ID+" = 1", null);
	}
	
	/**
	 * This changes fields as well as building values. The delete branch zeroes every field first,
	 * and the save branch sets isold to 1, so saveDB also updates memory.
	 */
	private ContentValues getValue(boolean isDelete){
		ContentValues values = new ContentValues();
		if(isDelete){
			
			layer = 0;
			values.put(LAYER, layer);
			
			layers = 0;
			values.put(LAYERS, layers);
			
			money = 0;
			values.put(MONEY, money);
			
			score = 0;
			values.put(SCORE, score);
			
			gmode = 0;
			values.put(GMODE, gmode);
			
			isold = 0;
			values.put(ISOLD, isold);
			
			setSAnalysis(isDelete);
			other = "";
			values.put(OTHER, other);
			
		}else{
			
			values.put(LAYER, layer);
			
			values.put(LAYERS, layers);
			
			values.put(MONEY, money);
			
			values.put(SCORE, score);
			
			values.put(GMODE, gmode);
			
			isold = 1;
			values.put(ISOLD, isold);
			
			setSAnalysis(isDelete);
			values.put(OTHER, other);
		}
		
		return values;
	}
	
	@Override
	public String toString(){
		return layer+" "+layers+" "+money+" "+score+" "+gmode
				+" "  +isold+ " " +other;
	}
	
	private void initData() {
		
		m_Helper = new MyHelper(BFFAActivity.bffa, DB_NAME, null, VERSION);
		dbsql = m_Helper.getWritableDatabase();
		initDB();
	}


	class MyHelper extends SQLiteOpenHelper{
        public MyHelper(Context context, String name, 
                SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}
		@Override
		public void onCreate(SQLiteDatabase db) {
        	T.logTag(LOGKEY, "onCreate");
            // These columns get integer affinity in SQLite because their type names contain INT.
            String sql="CREATE TABLE IF NOT EXISTS "+TB_NAME+" ("
            		+ID+" INTEGER PRIMARY KEY,"
            		+LAYER+" INTEGR,"
            		+LAYERS+" INTEGR,"
            		+MONEY+" INTEGR,"
            		+SCORE+" INTEGR,"
            		+GMODE+" INTEGR,"
            		+ISOLD+" INTEGR,"
            		+OTHER+" VARCHAR )";
            		
            db.execSQL(sql);
        }
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion,
				int newVersion) {
        	T.logTag(LOGKEY, "onUpgrade");
            // Upgrading drops the table, so raising VERSION discards the saved progress.
            db.execSQL("DROP TABLE IF EXISTS "+TB_NAME);
            onCreate(db);
		}
    }
}

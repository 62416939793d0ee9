/*
 * Keeps one SQLite connection and one open helper in static fields, so every instance and subclass
 * shares them. The constructor opens the database with the application context and app version
 * code, and subclasses reach the connection through sqliteDB(). destroy(), reopen() and release()
 * close or replace the connection, and sqliteDB() reopens it on the next access. DatabaseHelper
 * creates the dishes and card volume tables, and the nested column classes hold the names that
 * both the CREATE statements and the query code use.
 */
package com.dralavan.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.community.activity.CommunityApplication;
import com.community.util.VersionUtil;

public class AbstractSQLManager {

	public static final String TAG = AbstractSQLManager.class.getName();

	// sqlite 对象
	private static SQLiteDatabase sqliteDB = null;
	// sqliteOpenHelper 对象
	private static DatabaseHelper databaseHelper = null;


	/**
	 * The app version code becomes the schema version, so SQLiteOpenHelper treats each new app
	 * version as an upgrade and runs onUpgrade once after the bump; a lower version than the
	 * stored one reaches the default onDowngrade, which throws.
	 */
	public AbstractSQLManager() {
		openDatabase(CommunityApplication.application, VersionUtil.getVersionCode(CommunityApplication.application));// 创建数据库
	}

	/**
	 * 打开指定名称的数据库，不存在的话创建一个新的
	 */
	private void openDatabase(Context context, int versionCode) {

		// Both checks skip work when the static fields are already set, so a second instance
		// reuses the first one's helper and connection.
		if (databaseHelper == null) {
			databaseHelper = new DatabaseHelper(context, this, versionCode);
		}

		if (sqliteDB == null) {
			// Opening the writable database is what makes SQLiteOpenHelper run onCreate on a new
			// file, or onUpgrade when the stored version is older.
			sqliteDB = databaseHelper.getWritableDatabase();
		}
	}

	/**
	 * 释放资源
	 */
	public void destroy() {
		// Closing the helper closes the connection it handed out; closeDB then clears the static
		// reference so the next sqliteDB() call opens a fresh one through the helper, which stays
		// set. Any exception is only logged.
		try {
			if (databaseHelper != null) {
				databaseHelper.close();
			}
			closeDB();// 先关闭数据库 避免内存泄漏
		} catch (Exception e) {
			Log.e("devtag", e.toString());
		}
	}

	/**
	 * 打开数据库
	 */
	private void open(boolean isReadonly) {

		// While a connection is held the flag has no effect, so a read-only request can get back
		// the existing writable connection.
		if (sqliteDB == null) {

			if (isReadonly) {
				sqliteDB = databaseHelper.getReadableDatabase();
			} else {
				sqliteDB = databaseHelper.getWritableDatabase();
			}
		}
	}

	/**
	 * 重新打开这个数据库
	 */
	public final void reopen() {
		// Closing first is required because open() does nothing while sqliteDB is set; without it
		// the old connection would be kept.
		closeDB();// 关闭数据库
		open(false);// 打开数据库
		Log.d(TAG, "[SQLiteManager] reopen this db.");
	}

	// 关闭数据库
	private void closeDB() {
		if (sqliteDB != null) {
			sqliteDB.close();
			sqliteDB = null;
		}
	}

	// 获取sqliteDB
	protected final SQLiteDatabase sqliteDB() {
		// Each access reopens a writable connection if destroy() or reopen() cleared it, so
		// callers do not open it themselves.
		open(false);
		return sqliteDB;
	}

	// 释放资源
	protected void release() {
		// Besides closing, this clears the static helper, so the next openDatabase call, made from
		// a constructor, builds a new one.
		destroy();
		closeDB();
		databaseHelper = null;
	}

	static class DatabaseHelper extends SQLiteOpenHelper {
		static final String DATABASE_NAME = "DralaVan.db";
		static final String TABLES_NAME_DISHES = "dishes";
		static final String TABLES_NAME_DISTRIBUTION = "distribution";
		static final String TABLES_NAME_CARD_VOLUME = "card_volume";
		// 排序
		static final String DESC = "DESC";
		static final String ASC = "ASC";
		private AbstractSQLManager mAbstractSQLManager;

		public DatabaseHelper(Context context, AbstractSQLManager abstractSQLManager, int versionCode) {
			this(context, abstractSQLManager, DATABASE_NAME, null, versionCode);
		}

		public DatabaseHelper(Context context, AbstractSQLManager abstractSQLManager, String name, SQLiteDatabase.CursorFactory factory,
				int version) {
			super(context, name, factory, version);
			this.mAbstractSQLManager = abstractSQLManager;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// 创建所有的表
			createTables(db);
		}

		/**
		 * An upgrade only reruns the CREATE IF NOT EXISTS statements: a table missing from an
		 * older file is added, while existing tables keep their rows and columns unchanged.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// 创建所有的表
			createTables(db);
		}

		/**
		 * 创建表格
		 * 
		 * @param db
		 */
		private void createTables(SQLiteDatabase db) {
			createDishesTable(db);
			createCard_volumeTable(db);
		}

		/**
		 * 创建菜品表格
		 * 
		 * @param db
		 */
		private void createDishesTable(SQLiteDatabase db) {
			// Commodity_id is UNIQUE ON CONFLICT ABORT, so inserting a second row with the same
			// commodity id fails with a constraint error and that statement is undone; every
			// column except the ID key is TEXT.
			String table_proinfo_sql = "CREATE TABLE IF NOT EXISTS " + TABLES_NAME_DISHES + " (" + DishesColumn.ID
					+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + DishesColumn.Commodity_id + " TEXT UNIQUE ON CONFLICT ABORT, "
					+ DishesColumn.merchant_id + " TEXT, " + DishesColumn.product_category_id + " TEXT, "
					+ DishesColumn.title + " TEXT, " + DishesColumn.sell_point + " TEXT, " + DishesColumn.price + " TEXT, "
					+ DishesColumn.barcode + " TEXT, " + DishesColumn.param + " TEXT, " + DishesColumn.imageUrl
					+ " TEXT, " + DishesColumn.status + " TEXT, " + DishesColumn.create_date + " TEXT, "
					+ DishesColumn.update_date + " TEXT, " + DishesColumn.stock + " TEXT , " + DishesColumn.allocated_stock
					+ "  TEXT , " + DishesColumn.name + "  TEXT , " + DishesColumn.full_name + "  TEXT, "
					+ DishesColumn.score + " TEXT ," + DishesColumn.total_score + " TEXT ," + DishesColumn.hits
					+ " TEXT ," + DishesColumn.sales + " TEXT ," + DishesColumn.sn + " TEXT ,"
					+ DishesColumn.product_cust_category + " TEXT )";
			Log.d(TAG + ":", table_proinfo_sql);
			db.execSQL(table_proinfo_sql);
		}

		/**
		 * 创建我的会员卡表格
		 * 
		 * @param db
		 */
		private void createCard_volumeTable(SQLiteDatabase db) {
			// Unlike the dishes table, CardId has no UNIQUE constraint, so one card can occupy
			// several rows; with TEXT affinity, numbers such as the millisecond timestamps written
			// by DralaVanSqlManager are stored as text.
			String table_proinfo_sql = "CREATE TABLE IF NOT EXISTS " + TABLES_NAME_CARD_VOLUME + " ("
					+ Card_volumeTableColumn.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ Card_volumeTableColumn.Card_id + " TEXT, " + Card_volumeTableColumn.Card_merchant_id + " TEXT, "
					+ Card_volumeTableColumn.Card_vouchers_category + " TEXT, " + Card_volumeTableColumn.Card_title
					+ " TEXT, " + Card_volumeTableColumn.Card_price + " TEXT, " + Card_volumeTableColumn.Card_barcode
					+ " TEXT, " + Card_volumeTableColumn.Card_imageUrl + " TEXT, " + Card_volumeTableColumn.Card_status
					+ " TEXT, " + Card_volumeTableColumn.Card_create_date + " TEXT, "
					+ Card_volumeTableColumn.Card_update_date + " TEXT, " + Card_volumeTableColumn.Card_stock + " TEXT , "
					+ Card_volumeTableColumn.Card_allocated_stock + "  TEXT , " + Card_volumeTableColumn.Card_name + "  TEXT , "
					+ Card_volumeTableColumn.Card_full_name + "  TEXT, " + Card_volumeTableColumn.Card_sales + " TEXT ,"
					+ Card_volumeTableColumn.Card_sn + " TEXT ," +Card_volumeTableColumn.Card_count+ " TEXT)";
			System.out.println("devtag===创建礼券表sql===" + table_proinfo_sql);
			db.execSQL(table_proinfo_sql);
		}
	}

	/**
	 * 基础表字段
	 * 
	 */
	class BaseColumn {
		/**
		 * Name of the autoincrement primary key that both tables declare through the column
		 * classes extending this one.
		 */
		public static final String ID = "ID";
	}
	


	/**
	 * Renaming a column here changes both the CREATE statement and the cursor lookups in
	 * DralaVanSqlManager; tables that already exist keep the old name.
	 */
	public class Card_volumeTableColumn extends BaseColumn {
        public static final String Card_id = "CardId";// id
		public static final String Card_merchant_id = "Card_merchantId";// 商户id
		public static final String Card_vouchers_category = "Card_vouchers_category";// 商品类型
		public static final String Card_title = "Card_title";// 商品title
		public static final String Card_price = "Card_price";// 单价
		public static final String Card_barcode = "Card_barcode";// 商品条码
		public static final String Card_imageUrl = "Card_imageUrl";// 图片地址
		public static final String Card_status = "Card_status";// 状态
		public static final String Card_create_date = "Card_create_date";// 创建日期
		public static final String Card_update_date = "Card_update_date";// 更新日期
		public static final String Card_stock = "Card_stock";//长期库存
		public static final String Card_allocated_stock = "Card_allocated_stock";//分配库存
		public static final String Card_name = "Card_name";//商品短名称
		public static final String Card_full_name = "Card_full_name";//商品全称
		public static final String Card_sales = "Card_sales";//销量
		public static final String Card_sn = "Card_sn";//显示编号
		public static final String Card_count = "Card_count";//数量
	}

	public class DishesColumn extends BaseColumn {
		public static final String Commodity_id = "Commodity_id";// 商品的id
		public static final String merchant_id = "merchant_id";// 商户id
		public static final String product_category_id = "product_category_id";// 商品所属产品
		public static final String title = "title";// 商品title
		public static final String sell_point = "sell_point";// 商品卖点
		public static final String price = "price";// 单价
		public static final String barcode = "barcode";// 商品条码
		public static final String param = "param";// 单位
		public static final String imageUrl = "imageUrl";// 图片地址
		public static final String status = "status";// 状态
		public static final String create_date = "create_date";// 创建日期
		public static final String update_date = "update_date";// 更新日期
		public static final String stock = "stock";//长期库存
		public static final String allocated_stock = "allocated_stock";//分配库存
		public static final String name = "name";//商品短名称
		public static final String full_name = "full_name";//商品全称
		public static final String score = "score";//评分
		public static final String total_score = "total_score";//评分总数
		public static final String hits = "hits";//点击数
		public static final String sales = "sales";//销量
		public static final String sn = "sn";//显示编号
		public static final String product_cust_category = "product_cust_category";//商品明细
	}
}

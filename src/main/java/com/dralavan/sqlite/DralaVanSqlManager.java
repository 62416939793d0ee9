/*
 * Reads and writes rows of the card volume table. Static methods reach the shared connection
 * through a lazily built singleton, whose first construction opens the database through
 * AbstractSQLManager. insertIMessage and updateMessage turn a VouchersVosBean into ContentValues.
 * The query methods rebuild beans from cursor rows with packageMessage, and every lookup matches
 * on the CardId column.
 */
package com.dralavan.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.dralavan.bean.VouchersVosBean;

import java.util.ArrayList;
import java.util.List;

public class DralaVanSqlManager extends AbstractSQLManager{
	private static DralaVanSqlManager dralaVanSqlManager;
	
	/**
	 * The first call constructs the instance, and the inherited constructor opens or creates the
	 * database file on the calling thread.
	 */
	public static DralaVanSqlManager getInstance() {
		if(dralaVanSqlManager==null){
			dralaVanSqlManager=new DralaVanSqlManager();
		}
		return dralaVanSqlManager;
	}

	private DralaVanSqlManager() {
		super();
	}
	/**
	 * 插入数据
	 * @param vouchersVosBean
	 * @return
	 */
	public static long insertIMessage(VouchersVosBean vouchersVosBean){
		// Returns the new row id, or 0 when the bean is null or insertOrThrow fails, because the
		// exception is printed and row keeps its initial value.
		ContentValues values = null;
		long row = 0; 
		if (vouchersVosBean != null) {
			try {
				values = new ContentValues();
				values.put(Card_volumeTableColumn.Card_id, vouchersVosBean.getId());
				values.put(Card_volumeTableColumn.Card_merchant_id, vouchersVosBean.getParent());
				values.put(Card_volumeTableColumn.Card_name, vouchersVosBean.getName());
				values.put(Card_volumeTableColumn.Card_price, vouchersVosBean.getPrice());
				values.put(Card_volumeTableColumn.Card_full_name, vouchersVosBean.getFullName());
				values.put(Card_volumeTableColumn.Card_imageUrl, vouchersVosBean.getImage());
				values.put(Card_volumeTableColumn.Card_sn, vouchersVosBean.getSn());
				// Both dates get the current milliseconds, and the fields the bean does not supply
				// are written as empty strings rather than left null.
				values.put(Card_volumeTableColumn.Card_create_date, System.currentTimeMillis());
				values.put(Card_volumeTableColumn.Card_update_date, System.currentTimeMillis());
				values.put(Card_volumeTableColumn.Card_vouchers_category, "");
				values.put(Card_volumeTableColumn.Card_title, "");
				values.put(Card_volumeTableColumn.Card_barcode, "");
				values.put(Card_volumeTableColumn.Card_status, "");
				values.put(Card_volumeTableColumn.Card_stock, "");
				values.put(Card_volumeTableColumn.Card_allocated_stock, "");
				values.put(Card_volumeTableColumn.Card_sales, "");
				values.put(Card_volumeTableColumn.Card_count, vouchersVosBean.getCount());
				row = DralaVanSqlManager.getInstance().sqliteDB().insertOrThrow(DatabaseHelper.TABLES_NAME_CARD_VOLUME, null, values); 
			} catch (Exception e) {
				e.printStackTrace();
			} finally{
				values.clear();
			}
		}
		return row;
	}
	/**
	 * 删除数据
	 */
	public static int delMessage(String CardId){
		if (CardId == null) {
			return 0;
		}
		// Returns the number of rows deleted; since CardId is not unique, every row stored for
		// that card is removed at once.
		return DralaVanSqlManager.getInstance().sqliteDB().delete(DatabaseHelper.TABLES_NAME_CARD_VOLUME, Card_volumeTableColumn.Card_id+"=?", new String[]{CardId});
	}

	/**
	 * 查询所有消息条目数量
	 * @return
	 */
	public static int queryAllShopCount(){
		// Loads the whole table only to count its rows; an empty table gives 0.
		Cursor cursor = DralaVanSqlManager.getInstance().sqliteDB().query(DatabaseHelper.TABLES_NAME_CARD_VOLUME, null, null, null, null, null, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}
	/**
	 * 查询我的会员卡列表
	 * @return
	 */
	public static List<VouchersVosBean> queryAllShopInfo(){
		// An empty table yields an empty list rather than null, and each row is mapped through
		// packageMessage in cursor order.
		Cursor cursor = DralaVanSqlManager.getInstance().sqliteDB().query(DatabaseHelper.TABLES_NAME_CARD_VOLUME, null, null, null, null, null, null);
		List<VouchersVosBean> tempInfolist = null;
		VouchersVosBean tempInfo = null;
		if (cursor != null) {
			tempInfolist = new ArrayList<VouchersVosBean>();
			while (cursor.moveToNext()) {
				tempInfo = DralaVanSqlManager.packageMessage(cursor);
				tempInfolist.add(tempInfo);
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		return tempInfolist;
	}
	
	/**
	 * 数据库解析加载
	 */
	public static VouchersVosBean packageMessage(Cursor cursor) {
		// Reads whatever row the cursor is on, so the caller must have moved it onto a row first;
		// getColumnIndexOrThrow throws IllegalArgumentException when a column name is absent from
		// the result. Quantity is reset to null and count comes back as a string.
		VouchersVosBean vouchersVosBean = new VouchersVosBean();
		String id = cursor.getString(cursor.getColumnIndexOrThrow(Card_volumeTableColumn.Card_id));
		String parent_id = cursor.getString(cursor.getColumnIndexOrThrow(Card_volumeTableColumn.Card_merchant_id));
		String Card_name = cursor.getString(cursor.getColumnIndexOrThrow(Card_volumeTableColumn.Card_name));
		String Card_price = cursor.getString(cursor.getColumnIndexOrThrow(Card_volumeTableColumn.Card_price));
		String Card_full_name = cursor.getString(cursor.getColumnIndexOrThrow(Card_volumeTableColumn.Card_full_name));
		String Card_imageUrl = cursor.getString(cursor.getColumnIndexOrThrow(Card_volumeTableColumn.Card_imageUrl));
		String Card_sn = cursor.getString(cursor.getColumnIndexOrThrow(Card_volumeTableColumn.Card_sn));
		String Card_count = cursor.getString(cursor.getColumnIndexOrThrow(Card_volumeTableColumn.Card_count));

		vouchersVosBean.setId(id);
		vouchersVosBean.setFullName(Card_full_name);
		vouchersVosBean.setImage(Card_imageUrl);
		vouchersVosBean.setName(Card_name);
		vouchersVosBean.setPrice(Card_price);
		vouchersVosBean.setParent(parent_id);
		vouchersVosBean.setQuantity(null);
		vouchersVosBean.setSn(Card_sn);
		vouchersVosBean.setCount(Card_count);
		
		return vouchersVosBean;
	}
	/**
	 * 根据条件查询信息
	 * @param Id
	 * @return
	 */
	public static VouchersVosBean queryMessage(String Id){
		if (Id == null) {
			return null;
		}
		String sql = "select *from "+DatabaseHelper.TABLES_NAME_CARD_VOLUME+" where "+Card_volumeTableColumn.Card_id+" = ?";
		String[] selectionArgs = new String[]{Id};
		Cursor cursor = DralaVanSqlManager.getInstance().sqliteDB().rawQuery(sql, selectionArgs);
		VouchersVosBean tempInfo = null;
		// If several rows share the id, the loop keeps overwriting tempInfo, so the last row
		// returned wins; with no match the result stays null.
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				tempInfo = DralaVanSqlManager.packageMessage(cursor);
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		return tempInfo;
	}
	/**
	 * 更新数量
	 * @param vouchersVosBean
	 * @return
	 */
	public static int updateMessage(VouchersVosBean vouchersVosBean){
		ContentValues values = null;
		int row = -1; 
		// Only the count column changes. The result is -1 for a null or empty id or when the
		// update throws, otherwise the number of matched rows: 0 for an unknown id, 2 if the card
		// was inserted twice.
		if (TextUtils.isEmpty(vouchersVosBean.getId())) {
			return row;
		}
		values = new ContentValues();
		try {
			String whereClause=Card_volumeTableColumn.Card_id+" = ?";
			values.put(Card_volumeTableColumn.Card_count, vouchersVosBean.getCount());
			row = DralaVanSqlManager.getInstance().sqliteDB().update(DatabaseHelper.TABLES_NAME_CARD_VOLUME, values, whereClause, new String[]{vouchersVosBean.getId()});
		} catch (Exception e) {
			e.getStackTrace();
		}finally{
			if (values!=null) {
				values.clear();
			}
		}
		return row;
	}
}

/*
 * Caches areas, devices, shared device ids and seen alarm ids in a local SQLite file, so they can
 * be read back as lists of string maps or looked up by device id. Each bulk insert method drops
 * its table and recreates it, with an integer _id key and every other column typed TEXT, then
 * writes all rows inside one transaction. The matching fetch method returns an empty list when
 * that table has not been created yet. The per-device getters and updaters use the sub tables when
 * SharedPreferencesUtil.getUserType() returns 8 and the main tables otherwise, so they only see
 * rows written by the insert method for that table. All instances share one DatabaseHelper and so
 * one database file, and tables are created by this class when first written, not in onCreate.
 */
package com.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.MaApplication;
import com.tech.xml.XmlDevice;
import com.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MaDataBase {
    
	/**
	 * Shared helper from DatabaseHelper.getInstance(); deleteDatabase goes through it.
	 */
	private DatabaseHelper m_databaseHelper = null;
	/**
	 * Writable handle opened in the constructor; every query, update and transaction in this class
	 * runs on it.
	 */
	private SQLiteDatabase m_sqLiteDatabase = null;
	private static final String DB_NAME = "sql.db";
	/**
	 * Passed to SQLiteOpenHelper; onCreate and onUpgrade are empty, so changing it runs no schema
	 * step.
	 */
	private static int DB_VERSION = 1;
    
    //表的ID主键
    private final String KEY_ID = "_id";

    //区域表
    private final String TABLE_AREA = "TableArea"; //主区域
    /**
     * Built from TABLE_AREA_KEY_ARRAY like TABLE_AREA, so both area tables have identical columns.
     */
    private final String TABLE_SUB_AREA = "TableSubArea"; //子账号分享区域
	private final String KEY_AREA_DEPTH = "Depth"; //区域树深度
	private final String KEY_AREA_PARENT_ID = "ParentId"; //父区域
	private final String KEY_AREA_NODE_ID = "NodeId"; //区域ID
	private final String KEY_AREA_NODE_NAME = "NodeName"; //区域名
    /**
     * Drives three things for both area tables: the CREATE TABLE column list, which map keys
     * insert copies, and which keys each fetched map holds.
     */
    private final String[] TABLE_AREA_KEY_ARRAY = new String[] {
    		KEY_AREA_DEPTH,
    		KEY_AREA_PARENT_ID,
    		KEY_AREA_NODE_ID,
    		KEY_AREA_NODE_NAME
    };

    //设备表
    private final String TABLE_DEVICE = "TableDevice"; //主账号设备
    /**
     * Built from TABLE_DEVICE_KEY_ARRAY like TABLE_DEVICE, so the per-device methods can switch
     * between the two tables without changing column names.
     */
    private final String TABLE_SUB_DEVICE = "TableSubDevice"; //子账号设备
	private final String KEY_DEVICE_PARENT_ID = "ParentId"; //父区域
	private final String KEY_DEVICE_NODE_ID = "NodeId";
	private final String KEY_DEVICE_DEV_ID = "DevId";
	private final String KEY_DEVICE_DEV_ALIAS = "DevAlias"; //设备别名
	private final String KEY_DEVICE_CHANNEL_INFO = "ChannelInfo";
	private final String KEY_DEVICE_CHANNELS = "Channels";
	private final String KEY_DEVICE_DEV_TYPE = "DevType";
	private final String KEY_DEVICE_OPERATE_AUTH = "OperateAuth";
	private final String KEY_DEVICE_P2P_ID = "P2pId";
	private final String KEY_DEVICE_P2P_USER_PWD = "P2pUserPwd";
	private final String KEY_DEVICE_STATE = "DevState";
	private final String KEY_DEVICE_ALARM_STATE = "AlarmState";
	private final String KEY_DEVICE_CHN_STATUS = "ChnStatus";
	private final String KEY_DEVICE_SOURCE_TYPE = "SourceType";
    private final String KEY_DEVICE_BUSINESS_TYPE = "BusinessType";
	private final String KEY_DEVICE_PRIVACY = "Privacy"; //隐私模式
    /**
     * The 16 device columns, all created as TEXT. The update methods put int and long values,
     * which TEXT affinity stores as text, and getDevType and getDevAlarmStatus read them back with
     * getLong and getInt, relying on SQLite's conversion.
     */
    private final String[] TABLE_DEVICE_KEY_ARRAY = new String[] {
            KEY_DEVICE_PARENT_ID,
    		KEY_DEVICE_NODE_ID,
            KEY_DEVICE_DEV_ID,
    		KEY_DEVICE_DEV_ALIAS,
    		KEY_DEVICE_CHANNEL_INFO,
    		KEY_DEVICE_CHANNELS,
    		KEY_DEVICE_DEV_TYPE,
    		KEY_DEVICE_OPERATE_AUTH,
    		KEY_DEVICE_P2P_ID,
    		KEY_DEVICE_P2P_USER_PWD,
    		KEY_DEVICE_STATE,
    		KEY_DEVICE_ALARM_STATE,
    		KEY_DEVICE_CHN_STATUS,
            KEY_DEVICE_SOURCE_TYPE,
            KEY_DEVICE_BUSINESS_TYPE,
    		KEY_DEVICE_PRIVACY
    };
    
    //已分享设备ID表
    private final String TABLE_SHARE_DEVICE = "TableShareDevice";
	private final String KEY_SHARE_DEVICE_DEV_ID = "DevId";
    /**
     * Single-column array, so the shared CREATE TABLE builder and the insert and fetch loops can
     * be used for the shared-id table.
     */
    private final String[] TABLE_SHARE_DEVICE_KEY_ARRAY = new String[] {
            KEY_SHARE_DEVICE_DEV_ID
    };
	//已记录的报警ID表
	private final String TABLE_ALARM_ID = "TableAlarmId";
	private final String KEY_ALARM_ID = "AlarmId";
    /**
     * Single column for the alarm id table, which isInsertAlarmId creates on demand.
     */
    private final String[] TABLE_ALARM_ID_KEY_ARRAY = new String[] {
    		KEY_ALARM_ID
    };

	/**
	 * Removes the whole sql.db file through the application context, not just its tables, and
	 * returns the boolean from Context.deleteDatabase.
	 */
	public boolean deleteDatabase(){
		return m_databaseHelper.deleteDatabase();
	}

	/**
	 * Opens sql.db against the application context. Its callbacks do nothing, so a new file has no
	 * tables until MaDataBase creates them.
	 */
	public static class DatabaseHelper extends SQLiteOpenHelper {
		/**
		 * Process-wide single helper, created lazily by getInstance.
		 */
		private static DatabaseHelper m_instance = null;
		DatabaseHelper(){
			super(MaApplication.getContext(), DB_NAME, null, DB_VERSION);
		}

		boolean deleteDatabase(){
			return MaApplication.getContext().deleteDatabase(DB_NAME);
		}

		/**
		 * Synchronized so that concurrent first calls still construct only one helper; later calls
		 * return the same object.
		 */
		static synchronized DatabaseHelper getInstance(){
			if(m_instance == null){
				m_instance = new DatabaseHelper();
			}

			return m_instance;
		}
    
		/**
		 * Left empty because tables are created on demand by the insert methods and by
		 * isInsertAlarmId.
		 */
		@Override
		public void onCreate(SQLiteDatabase db)  {		
		}
	
		/**
		 * No migration runs; the insert methods rebuild their tables on each write anyway.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)  {
		}
		
		@Override
		public void onOpen(SQLiteDatabase db)  
		{
			super.onOpen(db);
		}
	}
	
	/**
	 * Builds a CREATE TABLE statement with _id first and each listed key as TEXT. For
	 * TABLE_SHARE_DEVICE with {"DevId"} the result is "CREATE TABLE TableShareDevice (_id INTEGER
	 * PRIMARY KEY,DevId TEXT)". The array must hold at least one key, because only the last key
	 * appends the closing parenthesis.
	 */
	private String getTableCreateString(String strTableName, String[] strKeyArray){
		StringBuilder builder = new StringBuilder();
		builder.append("CREATE TABLE ");
		builder.append(strTableName);
		builder.append(" (");
		builder.append(KEY_ID);
		builder.append(" INTEGER PRIMARY KEY,");
		
		for(int ii=0; ii<strKeyArray.length; ii++){
			builder.append(strKeyArray[ii]);
		    // Every key except the last gets a trailing comma; the last one closes the column
		    // list.
		    if(ii < strKeyArray.length-1){
		    	builder.append(" TEXT,");
		    }else{
		    	builder.append(" TEXT)");
		    }
		}
		
		return builder.toString();
	}
	
	/**
	 * Reports the user_version of the open file, which SQLiteOpenHelper sets from DB_VERSION.
	 */
	public int getVersion()
	{
		return m_sqLiteDatabase.getVersion();
	}
	
	private void createTable(String strTableCreate)
	{
		m_sqLiteDatabase.execSQL(strTableCreate);
	}
	
	/**
	 * Plain DROP TABLE fails on a missing table, which is why every caller checks isTableExist
	 * first.
	 */
	private void deleteTable(String strTable)
	{
		m_sqLiteDatabase.execSQL("DROP TABLE " + strTable);
	}
	
	/**
	 * Counts the sqlite_master rows of type table with this name. A null name returns false, and
	 * any exception is printed and also reported as false.
	 */
	private boolean isTableExist(String strTableName)
	{
		boolean bExist = false;
		
		if (null == strTableName) 
			return false;
		
		Cursor cursor = null;
		
		try {
			String sql = "select count(*) as c from sqlite_master where type ='table' and name ='"+strTableName+"' ";
			cursor = m_sqLiteDatabase.rawQuery(sql, null);
			// count(*) yields exactly one row, so a single moveToNext reads the result.
			if(cursor.moveToNext()){
				int count = cursor.getInt(0);
				if(count > 0){
					bExist = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		
		return bExist;
	}
	
	/**
	 * getWritableDatabase opens or creates sql.db; since the helper is shared, later instances
	 * receive the database it already has open.
	 */
	public MaDataBase() 
	{
		m_databaseHelper = DatabaseHelper.getInstance();
		m_sqLiteDatabase = m_databaseHelper.getWritableDatabase();
	}
	
	/**
	 * Replaces the whole main area table with the given list, so areas missing from the list are
	 * gone afterwards. Only keys in TABLE_AREA_KEY_ARRAY are copied, and each value is cast to
	 * String, which throws for any other type. A map lacking ParentId inserts a row whose ParentId
	 * is NULL; extra keys are ignored.
	 */
	public void insertAreaInfo(List<HashMap<String, Object>> listMapMainArea) 
	{
        // Drop and recreate both empties the table and gives it the current column list; this
        // happens outside the transaction below.
        if(isTableExist(TABLE_AREA)) 
        	deleteTable(TABLE_AREA);
        createTable(getTableCreateString(TABLE_AREA, TABLE_AREA_KEY_ARRAY));
	
	    // One transaction around all inserts commits every row together instead of committing each
	    // insert separately.
	    largeDataWriteBegin();
	    
	    for(int i = 0; i < listMapMainArea.size(); i++){
	    	HashMap<String,Object> mapChannel = listMapMainArea.get(i);

			ContentValues contentValus = new ContentValues();

	    	for(int ii=0; ii<TABLE_AREA_KEY_ARRAY.length; ii++){
		    	String key = TABLE_AREA_KEY_ARRAY[ii];
		    	if(mapChannel.containsKey(key)){
		    		String value = (String)mapChannel.get(key);
		    		contentValus.put(key, value);
		    	}
	    	}
			m_sqLiteDatabase.insert(TABLE_AREA, null, contentValus);
        }
	    
	    largeDataWriteEnd();
	}
	
	/**
	 * Same steps as insertAreaInfo but on TABLE_SUB_AREA, with the same column list.
	 */
	public void insertSubAreaInfo(List<HashMap<String, Object>> listMapSubArea) 
	{
        if(isTableExist(TABLE_SUB_AREA)) 
        	deleteTable(TABLE_SUB_AREA);
        createTable(getTableCreateString(TABLE_SUB_AREA, TABLE_AREA_KEY_ARRAY));
	
	    largeDataWriteBegin();
	    
	    for(int i = 0; i < listMapSubArea.size(); i++){
	    	HashMap<String,Object> mapChannel = listMapSubArea.get(i);

			ContentValues contentValus = new ContentValues();

	    	for(int ii=0; ii<TABLE_AREA_KEY_ARRAY.length; ii++){
		    	String key = TABLE_AREA_KEY_ARRAY[ii];
		    	if(mapChannel.containsKey(key)){
		    		String value = (String)mapChannel.get(key);
		    		contentValus.put(key, value);
		    	}
	    	}
			m_sqLiteDatabase.insert(TABLE_SUB_AREA, null, contentValus);
        }
	    
	    largeDataWriteEnd();
	}
	
	/**
	 * Returns one map per row holding all four area keys, in query order; a NULL column becomes a
	 * null value. A missing table gives a fresh empty list.
	 */
	public List<HashMap<String, Object>> fetchAreaAllData() 
	{
        if(!isTableExist(TABLE_AREA)) 
        	 return new ArrayList<HashMap<String, Object>>();
		
        List<HashMap<String, Object>> listMapMainArea = new ArrayList<HashMap<String, Object>>();

		Cursor cursor = m_sqLiteDatabase.query(TABLE_AREA,
				TABLE_AREA_KEY_ARRAY, null, null, null, null, null);
		
		while(cursor.moveToNext()){
			HashMap<String, Object> mapChannel = new HashMap<String, Object>();
	    	for(int ii=0; ii<TABLE_AREA_KEY_ARRAY.length; ii++){
	    		String KEY =  TABLE_AREA_KEY_ARRAY[ii];
	    		// Columns are looked up by name, so the map is correct whatever order the cursor
	    		// returns them in.
	    		String value = cursor.getString(cursor.getColumnIndex(KEY));
	    		mapChannel.put(KEY, value);
	    	}
	    	listMapMainArea.add(mapChannel);
		}
		
		cursor.close();

		return listMapMainArea;
	}
	
	/**
	 * Same as fetchAreaAllData but on TABLE_SUB_AREA.
	 */
	public List<HashMap<String, Object>> fetchSubAreaAllData() 
	{
        if(!isTableExist(TABLE_SUB_AREA)) 
        	 return new ArrayList<HashMap<String, Object>>();
		
        List<HashMap<String, Object>> listMapSubArea = new ArrayList<HashMap<String, Object>>();

		Cursor cursor = m_sqLiteDatabase.query(TABLE_SUB_AREA,
				TABLE_AREA_KEY_ARRAY, null, null, null, null, null);
		
		while(cursor.moveToNext()){
			HashMap<String, Object> mapChannel = new HashMap<String, Object>();
	    	for(int ii=0; ii<TABLE_AREA_KEY_ARRAY.length; ii++){
	    		String KEY =  TABLE_AREA_KEY_ARRAY[ii];
	    		String value = cursor.getString(cursor.getColumnIndex(KEY));
	    		mapChannel.put(KEY, value);
	    	}
	    	listMapSubArea.add(mapChannel);
		}
		
		cursor.close();

		return listMapSubArea;
	}

	/**
	 * Replaces the whole main device table with the given list, copying only the 16 keys of
	 * TABLE_DEVICE_KEY_ARRAY. Each value must be a String because of the cast, and absent keys
	 * become NULL columns. Any earlier per-device updates are lost unless the new maps carry them
	 * again.
	 */
	public void insertDeviceInfo(List<HashMap<String, Object>> listMapMainDevice) 
	{
        if(isTableExist(TABLE_DEVICE)) 
        	deleteTable(TABLE_DEVICE);
        createTable(getTableCreateString(TABLE_DEVICE, TABLE_DEVICE_KEY_ARRAY));
	
	    largeDataWriteBegin();
	    
	    for(int i = 0; i < listMapMainDevice.size(); i++){
	    	HashMap<String,Object> mapChannel = listMapMainDevice.get(i);

			ContentValues contentValus = new ContentValues();

	    	for(int ii=0; ii<TABLE_DEVICE_KEY_ARRAY.length; ii++){
		    	String key = TABLE_DEVICE_KEY_ARRAY[ii];
		    	if(mapChannel.containsKey(key)){
		    		String value = (String)mapChannel.get(key);
		    		contentValus.put(key, value);
		    	}
	    	}
			m_sqLiteDatabase.insert(TABLE_DEVICE, null, contentValus);
        }
	    
	    largeDataWriteEnd();
	}
	
	/**
	 * Same steps as insertDeviceInfo but on TABLE_SUB_DEVICE, the table the per-device methods use
	 * for user type 8.
	 */
	public void insertSubDeviceInfo(List<HashMap<String, Object>> listMapSubDevice) 
	{
        if(isTableExist(TABLE_SUB_DEVICE)) 
        	deleteTable(TABLE_SUB_DEVICE);
        createTable(getTableCreateString(TABLE_SUB_DEVICE, TABLE_DEVICE_KEY_ARRAY));
	
	    largeDataWriteBegin();
	    
	    for(int i = 0; i < listMapSubDevice.size(); i++){
	    	HashMap<String,Object> mapChannel = listMapSubDevice.get(i);

			ContentValues contentValus = new ContentValues();

	    	for(int ii=0; ii<TABLE_DEVICE_KEY_ARRAY.length; ii++){
		    	String key = TABLE_DEVICE_KEY_ARRAY[ii];
		    	if(mapChannel.containsKey(key)){
		    		String value = (String)mapChannel.get(key);
		    		contentValus.put(key, value);
		    	}
	    	}
			m_sqLiteDatabase.insert(TABLE_SUB_DEVICE, null, contentValus);
        }
	    
	    largeDataWriteEnd();
	}
	
	/**
	 * Returns every main device row as a map of all 16 columns, or an empty list when the table
	 * does not exist.
	 */
	public List<HashMap<String, Object>> fetchDeviceAllData() 
	{
        if(!isTableExist(TABLE_DEVICE)) 
        	 return new ArrayList<HashMap<String, Object>>();
		
        List<HashMap<String, Object>> listMapMainDevice = new ArrayList<HashMap<String, Object>>();

		Cursor cursor = m_sqLiteDatabase.query(TABLE_DEVICE,
				TABLE_DEVICE_KEY_ARRAY, null, null, null, null, null);
		
		while(cursor.moveToNext()){
			HashMap<String, Object> mapChannel = new HashMap<String, Object>();
	    	for(int ii=0; ii<TABLE_DEVICE_KEY_ARRAY.length; ii++){
	    		String KEY =  TABLE_DEVICE_KEY_ARRAY[ii];
	    		String value = cursor.getString(cursor.getColumnIndex(KEY));
	    		mapChannel.put(KEY, value);
	    	}
	    	listMapMainDevice.add(mapChannel);
		}
		
		cursor.close();

		return listMapMainDevice;
	}
	
	/**
	 * Same as fetchDeviceAllData but on TABLE_SUB_DEVICE.
	 */
	public List<HashMap<String, Object>> fetchSubDeviceAllData() 
	{
        if(!isTableExist(TABLE_SUB_DEVICE))
        	 return new ArrayList<HashMap<String, Object>>();
		
        List<HashMap<String, Object>> listMapSubDevice = new ArrayList<HashMap<String, Object>>();

		Cursor cursor = m_sqLiteDatabase.query(TABLE_SUB_DEVICE,
				TABLE_DEVICE_KEY_ARRAY, null, null, null, null, null);
		
		while(cursor.moveToNext()){
			HashMap<String, Object> mapChannel = new HashMap<String, Object>();
	    	for(int ii=0; ii<TABLE_DEVICE_KEY_ARRAY.length; ii++){
	    		String KEY =  TABLE_DEVICE_KEY_ARRAY[ii];
	    		String value = cursor.getString(cursor.getColumnIndex(KEY));
	    		mapChannel.put(KEY, value);
	    	}
	    	listMapSubDevice.add(mapChannel);
		}
		
		cursor.close();

		return listMapSubDevice;
	}
	
	/**
	 * Replaces the shared-id table with one row per string in the list. The table has no unique
	 * constraint, so duplicates in the list stay as separate rows.
	 */
	public void insertShareDeviceId(List<String> listDeviceId) 
	{
        if(isTableExist(TABLE_SHARE_DEVICE)) 
        	deleteTable(TABLE_SHARE_DEVICE);
        createTable(getTableCreateString(TABLE_SHARE_DEVICE, TABLE_SHARE_DEVICE_KEY_ARRAY));
	
	    largeDataWriteBegin();
	    
	    for(int i = 0; i < listDeviceId.size(); i++){
			ContentValues contentValus = new ContentValues();

	    	// The array has one key, so this loop runs once and stores the id under DevId.
	    	for(int ii=0; ii<TABLE_SHARE_DEVICE_KEY_ARRAY.length; ii++){
		    	String key = TABLE_SHARE_DEVICE_KEY_ARRAY[ii];
		    	String value =  listDeviceId.get(i);
		    	contentValus.put(key, value);
	    	}
			m_sqLiteDatabase.insert(TABLE_SHARE_DEVICE, null, contentValus);
        }
	    
	    largeDataWriteEnd();
	}
	
	/**
	 * Returns the stored ids in query order, or an empty list when the table does not exist; a
	 * NULL row gives a null entry.
	 */
	public List<String> fetchShareDeviceId() 
	{
        if(!isTableExist(TABLE_SHARE_DEVICE)) 
        	 return new ArrayList<String>();
		
        List<String> listDeviceId = new ArrayList<String>();

		Cursor cursor = m_sqLiteDatabase.query(TABLE_SHARE_DEVICE,
				TABLE_SHARE_DEVICE_KEY_ARRAY, null, null, null, null, null);
		
		while(cursor.moveToNext()){
			String strDeviceId = "";
	    	// With the single DevId column, the one assignment in this loop is the value added for
	    	// the row.
	    	for(int ii=0; ii<TABLE_SHARE_DEVICE_KEY_ARRAY.length; ii++){
	    		String KEY =  TABLE_SHARE_DEVICE_KEY_ARRAY[ii];
	    		strDeviceId = cursor.getString(cursor.getColumnIndex(KEY));
	    	}
	    	listDeviceId.add(strDeviceId);
		}
		
		cursor.close();

		return listDeviceId;
	}
	
	/**
	 * Returns true when at least one shared-id row equals strDevId, using a bound selection
	 * argument. An empty or null id, or a missing table, gives false.
	 */
	public boolean isExistShareDevId(String strDevId) {
        if (TextUtils.isEmpty(strDevId)) 
            return false;
        if(!isTableExist(TABLE_SHARE_DEVICE)) 
            return false;
        
        boolean isExist = false;
        Cursor cursor = null;
        if (isTableExist(TABLE_SHARE_DEVICE)) {
            cursor = m_sqLiteDatabase.query(TABLE_SHARE_DEVICE,
            		new String[]{KEY_SHARE_DEVICE_DEV_ID}, KEY_SHARE_DEVICE_DEV_ID + "=?",
                    new String[]{strDevId}, null, null, null, null);
            isExist = cursor.moveToNext();
            cursor.close();
        }
        return isExist;
    }
	
	/**
	 * Scans every row of the table chosen by user type and compares DevId in Java, stopping at the
	 * first match. Returns "" for an empty id or a missing table, null when no row matches, and
	 * otherwise the stored P2pId, which may itself be null.
	 */
	public String getDevP2pId(String strDevId) 
	{
        if (TextUtils.isEmpty(strDevId)) 
        	return "";
        String strDevP2pId = null;
        
        String strTableDevice;
        // User type 8 reads TABLE_SUB_DEVICE, any other value TABLE_DEVICE; the other per-device
        // methods below choose the table the same way.
        int nUserType = SharedPreferencesUtil.getUserType();
		if (nUserType == 8)
			strTableDevice = TABLE_SUB_DEVICE;
		else
			strTableDevice = TABLE_DEVICE;
        
        if(!isTableExist(strTableDevice)) 
        	return "";
        
        Cursor cursor = m_sqLiteDatabase.query(strTableDevice,
        		new String[]{KEY_DEVICE_DEV_ID, KEY_DEVICE_P2P_ID}, null,
                null, null, null, null);
        while (cursor.moveToNext()) {
        	if(strDevId.equals(cursor.getString(cursor.getColumnIndex(KEY_DEVICE_DEV_ID)))){
        		strDevP2pId = cursor.getString(cursor.getColumnIndex(KEY_DEVICE_P2P_ID));
        		break;
            }
        }
        cursor.close();
        
        return strDevP2pId;
    }
	
	/**
	 * Same lookup as getDevP2pId but returns P2pUserPwd: "" for an empty id or missing table, null
	 * when no row matches.
	 */
	public String getDevP2pPsw(String strDevId) 
	{
        if (TextUtils.isEmpty(strDevId)) 
        	return "";
        String strDevP2pPsw = null;
        
        String strTableDevice;
        int nUserType = SharedPreferencesUtil.getUserType();
		if (nUserType == 8)
			strTableDevice = TABLE_SUB_DEVICE;
		else
			strTableDevice = TABLE_DEVICE;

        if(!isTableExist(strTableDevice)) 
        	return "";
        
        Cursor cursor = m_sqLiteDatabase.query(strTableDevice,
        		new String[]{KEY_DEVICE_DEV_ID, KEY_DEVICE_P2P_USER_PWD}, null,
                null, null, null, null);
        while (cursor.moveToNext()) {
        	if(strDevId.equals(cursor.getString(cursor.getColumnIndex(KEY_DEVICE_DEV_ID)))){
        		strDevP2pPsw = cursor.getString(cursor.getColumnIndex(KEY_DEVICE_P2P_USER_PWD));
        		break;
            }
        }
        cursor.close();
        
        return strDevP2pPsw;
    }
	
	/**
	 * Same lookup pattern returning DevAlias: "" for an empty id or missing table, null when no
	 * row matches.
	 */
	public String getDevAlias(String strDevId) 
	{
        if (TextUtils.isEmpty(strDevId)) 
        	return "";
        String strDevAlias = null;
        
        String strTableDevice;
        int nUserType = SharedPreferencesUtil.getUserType();
		if (nUserType == 8)
			strTableDevice = TABLE_SUB_DEVICE;
		else
			strTableDevice = TABLE_DEVICE;

        if(!isTableExist(strTableDevice)) 
        	return "";
        
        Cursor cursor = m_sqLiteDatabase.query(strTableDevice,
        		new String[]{KEY_DEVICE_DEV_ID, KEY_DEVICE_DEV_ALIAS}, null,
                null, null, null, null);
        while (cursor.moveToNext()) {
        	if(strDevId.equals(cursor.getString(cursor.getColumnIndex(KEY_DEVICE_DEV_ID)))){
        		strDevAlias = cursor.getString(cursor.getColumnIndex(KEY_DEVICE_DEV_ALIAS));
        		break;
            }
        }
        cursor.close();
        
        return strDevAlias;
    }
	
	/**
	 * Returns DevType of the first matching row, read with getLong from the TEXT column. An empty
	 * id, a missing table or no match all return 0.
	 */
	public long getDevType(String strDevId) 
	{
        if (TextUtils.isEmpty(strDevId)) 
        	return 0;
        long lDevType = 0;
        
        String strTableDevice;
        int nUserType = SharedPreferencesUtil.getUserType();
		if (nUserType == 8)
			strTableDevice = TABLE_SUB_DEVICE;
		else
			strTableDevice = TABLE_DEVICE;

        if(!isTableExist(strTableDevice)) 
        	return 0;
        
        Cursor cursor = m_sqLiteDatabase.query(strTableDevice,
        		new String[]{KEY_DEVICE_DEV_ID, KEY_DEVICE_DEV_TYPE}, null,
                null, null, null, null);
        while (cursor.moveToNext()) {
        	if(strDevId.equals(cursor.getString(cursor.getColumnIndex(KEY_DEVICE_DEV_ID)))){
        		lDevType = cursor.getLong(cursor.getColumnIndex(KEY_DEVICE_DEV_TYPE));
        		break;
            }
        }
        cursor.close();
        
        return lDevType;
    }
	
	/**
	 * Returns AlarmState of the first matching row as an int, or 0 for an empty id, a missing
	 * table or no match, so 0 alone does not show whether the device was found.
	 */
	public int getDevAlarmStatus(String strDevId) 
	{
        if (TextUtils.isEmpty(strDevId)) 
        	return 0;
        int devAlarmStatus = 0;
        
        String strTableDevice;
        int nUserType = SharedPreferencesUtil.getUserType();
		if (nUserType == 8)
			strTableDevice = TABLE_SUB_DEVICE;
		else
			strTableDevice = TABLE_DEVICE;

        if(!isTableExist(strTableDevice)) 
        	return 0;
        
        Cursor cursor = m_sqLiteDatabase.query(strTableDevice,
        		new String[]{KEY_DEVICE_DEV_ID, KEY_DEVICE_ALARM_STATE}, null,
                null, null, null, null);
        while (cursor.moveToNext()) {
        	if(strDevId.equals(cursor.getString(cursor.getColumnIndex(KEY_DEVICE_DEV_ID)))){
        		devAlarmStatus = cursor.getInt(cursor.getColumnIndex(KEY_DEVICE_ALARM_STATE));
        		break;
            }
        }
        cursor.close();
        
        return devAlarmStatus;
    }

    /**
     * Sets Privacy on every row with this DevId in the table chosen by user type. It does nothing
     * when the table is missing, and the next insertDeviceInfo or insertSubDeviceInfo rebuild
     * discards the change unless the new maps carry it.
     */
    public void updateDevPrivacy(String strDevId, String privacyState){
        if (TextUtils.isEmpty(strDevId))
            return;
        String strTableDevice;
        int nUserType = SharedPreferencesUtil.getUserType();
        if (nUserType == 8)
            strTableDevice = TABLE_SUB_DEVICE;
        else
            strTableDevice = TABLE_DEVICE;
        if(!isTableExist(strTableDevice))
            return;

        ContentValues contentValus = new ContentValues();
        contentValus.put(KEY_DEVICE_PRIVACY, privacyState);
        m_sqLiteDatabase.update(strTableDevice, contentValus, KEY_DEVICE_DEV_ID + " = ?",
                new String[] { strDevId});
    }

	/**
	 * Writes the int into AlarmState, stored as text and read back by getDevAlarmStatus; no-op for
	 * an empty id or a missing table.
	 */
	public void updateDevAlarmState(String strDevId, int nDevDefence){
        if (TextUtils.isEmpty(strDevId))
            return;
        String strTableDevice;
        int nUserType = SharedPreferencesUtil.getUserType();
        if (nUserType == 8)
            strTableDevice = TABLE_SUB_DEVICE;
        else
            strTableDevice = TABLE_DEVICE;
        if(!isTableExist(strTableDevice))
            return;
        
		ContentValues contentValus = new ContentValues();
        contentValus.put(KEY_DEVICE_ALARM_STATE, nDevDefence);
        m_sqLiteDatabase.update(strTableDevice, contentValus, KEY_DEVICE_DEV_ID + " = ?", 
        		new String[] { strDevId });
    }
	
	/**
	 * Updates DevAlias for matching rows, which getDevAlias then returns; no-op for an empty id or
	 * a missing table.
	 */
	public void updateDevAlias(String strDevId, String newAlias){
        if (TextUtils.isEmpty(strDevId))
            return;
        String strTableDevice;
        int nUserType = SharedPreferencesUtil.getUserType();
        if (nUserType == 8)
            strTableDevice = TABLE_SUB_DEVICE;
        else
            strTableDevice = TABLE_DEVICE;
        if(!isTableExist(strTableDevice))
            return;
        
		ContentValues contentValus = new ContentValues();
        contentValus.put(KEY_DEVICE_DEV_ALIAS, newAlias);
        m_sqLiteDatabase.update(strTableDevice, contentValus, KEY_DEVICE_DEV_ID + " = ?", 
        		new String[] { strDevId });
    }
	
	/**
	 * Always writes AlarmState and DevState, but writes DevType only when lDevType is non-zero.
	 * For example, updateDevState(id, 1, 2, 0) sets AlarmState to 1 and DevState to 2 and keeps
	 * the stored DevType.
	 */
	public void updateDevState(String strDevId, int nDevDefence, int nDevState, long lDevType){
		if (TextUtils.isEmpty(strDevId))
            return;
		String strTableDevice;
        int nUserType = SharedPreferencesUtil.getUserType();
        if (nUserType == 8)
            strTableDevice = TABLE_SUB_DEVICE;
        else
            strTableDevice = TABLE_DEVICE;
        if(!isTableExist(strTableDevice))
            return;
            
        ContentValues contentValus = new ContentValues();
        contentValus.put(KEY_DEVICE_ALARM_STATE, nDevDefence);
        contentValus.put(KEY_DEVICE_STATE, nDevState);
        // A zero lDevType leaves the stored DevType unchanged.
        if (lDevType != 0)
            contentValus.put(KEY_DEVICE_DEV_TYPE, lDevType);

        m_sqLiteDatabase.update(strTableDevice, contentValus, KEY_DEVICE_DEV_ID + " = ?", 
        		new String[] { strDevId });
    }
	
	/**
	 * Unlike the four-argument overload, this one writes DevType even when it is 0, together with
	 * SourceType.
	 */
	public void updateDevState(String strDevId, long lDevType, int nSourceType){
		if (TextUtils.isEmpty(strDevId))
            return;
		String strTableDevice;
        int nUserType = SharedPreferencesUtil.getUserType();
        if (nUserType == 8)
            strTableDevice = TABLE_SUB_DEVICE;
        else
            strTableDevice = TABLE_DEVICE;
        if(!isTableExist(strTableDevice))
            return;
            
        ContentValues contentValus = new ContentValues();
        contentValus.put(KEY_DEVICE_DEV_TYPE, lDevType);
        contentValus.put(KEY_DEVICE_SOURCE_TYPE, nSourceType);

        m_sqLiteDatabase.update(strTableDevice, contentValus, KEY_DEVICE_DEV_ID + " = ?", 
        		new String[] { strDevId });
    }
	
	/**
	 * Replaces ChannelInfo for matching rows; no-op for an empty id or a missing table.
	 */
	public void updateDevChannelInfo(String strDevId, String strChannelInfo){
		if (TextUtils.isEmpty(strDevId))
            return;
		String strTableDevice;
        int nUserType = SharedPreferencesUtil.getUserType();
        if (nUserType == 8)
            strTableDevice = TABLE_SUB_DEVICE;
        else
            strTableDevice = TABLE_DEVICE;
        if(!isTableExist(strTableDevice))
            return;
            
        ContentValues contentValus = new ContentValues();
        contentValus.put(KEY_DEVICE_CHANNEL_INFO, strChannelInfo);

        m_sqLiteDatabase.update(strTableDevice, contentValus, KEY_DEVICE_DEV_ID + " = ?", 
        		new String[] { strDevId });
    }

	/**
	 * Reads the table updateDevPrivacy writes for the user type. Privacy is on when the stored text
	 * converts to a non-zero value through XmlDevice.changeStrToS32, and off for no match or a
	 * missing table.
	 */
	public boolean isDevPrivacy(String strDevId) {
        if (TextUtils.isEmpty(strDevId))
            return false;
		String strTableDevice;
        int nUserType = SharedPreferencesUtil.getUserType();
        if (nUserType == 8)
            strTableDevice = TABLE_SUB_DEVICE;
        else
            strTableDevice = TABLE_DEVICE;
        if(!isTableExist(strTableDevice))
            return false;

        Cursor cursor = m_sqLiteDatabase.query(strTableDevice,
                new String[]{KEY_DEVICE_DEV_ID, KEY_DEVICE_PRIVACY}, null,
                null, null, null, null);
        while (cursor.moveToNext()) {
            if(strDevId.equals(cursor.getString(cursor.getColumnIndex(KEY_DEVICE_DEV_ID)))){
                String privacyStr = cursor.getString(cursor.getColumnIndex(KEY_DEVICE_PRIVACY));
                cursor.close();
                return XmlDevice.changeStrToS32(privacyStr) != 0;
            }
        }
        cursor.close();
        return false;
    }
	
	/**
	 * Checks with a bound DevId selection whether the table chosen by user type has this device.
	 * An exception from moveToNext is printed and the result stays false.
	 */
	public boolean isExistDevId(String strDevId) {
        if (TextUtils.isEmpty(strDevId))
            return false;
		String strTableDevice;
        int nUserType = SharedPreferencesUtil.getUserType();
        if (nUserType == 8)
            strTableDevice = TABLE_SUB_DEVICE;
        else
            strTableDevice = TABLE_DEVICE;
        if(!isTableExist(strTableDevice))
            return false;
        
        boolean isExist = false;
		Cursor cursor = m_sqLiteDatabase.query(strTableDevice,
				new String[] { KEY_DEVICE_DEV_ID}, KEY_DEVICE_DEV_ID + "=?",
				new String[] { strDevId }, null, null, null, null);
		try {
			isExist = cursor.moveToNext();
		} catch (Exception e){
			e.printStackTrace();
		}

        cursor.close();
        return isExist;
    }

	/**
	 * Must be paired with largeDataWriteEnd on the same handle; the insert methods call the two
	 * around their row loops.
	 */
	private void largeDataWriteBegin(){
		m_sqLiteDatabase.beginTransaction();
	}
	
	/**
	 * Marking the transaction successful before ending it makes endTransaction commit rather than
	 * roll back.
	 */
	private void largeDataWriteEnd(){
		m_sqLiteDatabase.setTransactionSuccessful();
		m_sqLiteDatabase.endTransaction();
	}
	
	/**
	 * The lookup and the insert are separate statements, not one transaction. For example, the
	 * first call with "A1" creates the table if needed, finds no row, inserts "A1" and returns
	 * true; a second call with "A1" finds that row and returns false.
	 */
	public boolean isInsertAlarmId(String strAlarmId){//报警ID已存在返回false,否则插入并返回true;表不存在时先创建
	    if(!isTableExist(TABLE_ALARM_ID)) 
	        createTable(getTableCreateString(TABLE_ALARM_ID, TABLE_ALARM_ID_KEY_ARRAY));

        Cursor cursor = m_sqLiteDatabase.query(TABLE_ALARM_ID,
    		new String[]{KEY_ALARM_ID}, KEY_ALARM_ID + "=?",
            new String[]{strAlarmId}, null, null, null, null);
        boolean isExist = cursor.moveToNext();
        cursor.close();
        if(isExist)
        	return false;
        //表中没有,则插入
        ContentValues values = new ContentValues();
	    values.put(KEY_ALARM_ID, strAlarmId);
        m_sqLiteDatabase.insert(TABLE_ALARM_ID, null, values);
        return true;
	}
	
	/**
	 * Drops the alarm id table; the next isInsertAlarmId recreates it empty, so every id seen
	 * before returns true again once.
	 */
	public void clearAlarmId(){
		if(isTableExist(TABLE_ALARM_ID))
        	deleteTable(TABLE_ALARM_ID);
    }
}

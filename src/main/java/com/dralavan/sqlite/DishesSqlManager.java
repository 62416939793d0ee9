package com.dralavan.sqlite;

/**
 * Lazily created singleton; unlike DralaVanSqlManager it does not extend AbstractSQLManager.
 */
public class DishesSqlManager {
	private static DishesSqlManager dishesSqlManager;
	
	public static DishesSqlManager getInstance() {
		if(dishesSqlManager==null){
			dishesSqlManager=new DishesSqlManager();
		}
		return dishesSqlManager;
	}

	private DishesSqlManager() {
		super();
	}

}

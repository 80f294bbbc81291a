/*
 * Supports only submitGameRoleInfo, which sends role info to both QuickSDK and JZGameManager.
 */
package com.ixnofen.sdk.quick;

import android.app.Activity;

import com.ixnofen.sdk.IRold;
import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.sdk.plugin.JZGameManager;
import com.ixnofen.sdk.utils.Arrays;

public class QuickRole implements IRold {
	private String[] supportedMethods =  {
		"submitGameRoleInfo"
	};
	public QuickRole(Activity activity) {
	
	}

	@Override
	public boolean isSupportMethod(String method) {
		return Arrays.contain(supportedMethods, method);
	}


	@Override
	public void submitGameRoleInfo(RoleInfo roleInfo){
		// An empty VIP level becomes "0" before either upload, changing the caller's object; a
		// null level is left as it is.
		if("".equals(roleInfo.getVipLevel())){
			roleInfo.setVipLevel("0");
		}

		//QuickSDK上传角色信息
		QuickSDK.getInstance().uploadRoleInfo(roleInfo);

		/**
		 * JZGameManager上传角色信息
		 */
		JZGameManager.getInstance().uploadRoleInfo(roleInfo);
	}
}

/*
 * Reads a packed long device-type word as yes/no checks, keeps the app-wide control-page device
 * list and the local database in step when a device changes, and maps result codes to localized
 * text. The type word is read as fields: the top byte (type >> 24) is a model id compared with the
 * DEV_TYPE_ constants, bits 8–15 are a mode byte, bits 16, 18, 19 and 23 are single flags, and
 * checkIsIpc tests the low byte. Each update method finds a device by its DevId in MaApplication's
 * shared list, changes that map in place, then writes the same change through a new MaDataBase.
 * The remaining methods turn a numeric or string result code into a resource string, or a scene
 * position into a background drawable.
 */
package com.util;

import android.content.Context;
import android.view.View;

import com.MaApplication;
import com.database.MaDataBase;
import com.sdsmartekhome.R;
import com.tech.util.LogUtil;
import com.tech.xml.XmlDevice;

import java.util.HashMap;
import java.util.List;

/**
 * Holds only static members and no state of its own; the type checks are pure functions of their
 * argument, while the update methods change the list that MaApplication returns.
 */
public class DeviceUtil {
	public static final int DEV_DECODE_MODE_SOFT = 0;
	public static final int DEV_DECODE_MODE_HARD = 1;

	/**
	 * Model ids for the top byte of the type word. Every check shifts the signed long right by 24
	 * and compares, so a type with any bit above 31 set matches none of these ids, because the
	 * shift keeps those bits.
	 */
	private static final int DEV_TYPE_SMART_GATEWAY = 0x20;  // 32
	private static final int DEV_TYPE_SMART_REMOTE = 0x32;  // 50
	private static final int DEV_TYPE_FISH_EYE = 0x40;  // 64
	private static final int DEV_TYPE_FISH_EYE_SOFT = 0x5F;  // 95
	private static final int DEV_TYPE_FISH_EYE_SOFT_H265 = 0x92;  // 146
	private static final int DEV_TYPE_IR_IPC = 0x41;  // 65
	private static final int DEV_TYPE_GSM_EX = 0x30;  // 48
	private static final int DEV_TYPE_ANDROID_HOST = 0x1A;  // 26
	private static final int DEV_TYPE_GS_S2 = 0x81;  // 129
	private static final int DEV_TYPE_IPC_H265 = 0x91;  // 145
	private static final int DEV_TYPE_IPC_400W_H265 = 0x93;  // 147
	private static final int DEV_TYPE_IPC_EN_ZHI = 0xE1;  // 225
	private static final int DEV_TYPE_IPC_DOORBELL_H265 = 0x94;  // 148
	
	private static final int DEV_TYPE_DVR_GD = 0x85;  // 133
	
	/**
	 * Shares 0x93 with DEV_TYPE_IPC_400W_H265, so any type that checkIsWiFiGdHostPanel accepts is
	 * also accepted by checkIsH264AndH265.
	 */
	private static final int DEV_TYPE_WIFI_HOST_GD = 0x93;  // 147
	private static final int DEV_TYPE_FENCE = 0x69;
	private static final int DEV_TYPE_GSM = 0x60;  // 96
	/**
	 * Ids 0x4A–0x4D count as panels in checkIsPanel even though they sit below the 0x60 group
	 * numerically.
	 */
	private static final int DEV_TYPE_GSM_4A = 0x4A;  // 74
	private static final int DEV_TYPE_GSM_4B = 0x4B;  // 75
	private static final int DEV_TYPE_GSM_4C = 0x4C;  // 76
	private static final int DEV_TYPE_GSM_4D = 0x4D;  // 77
	private static final int DEV_TYPE_GSM_WIFI = 0x62;  // 98
	private static final int DEV_TYPE_GSM_MAX = 0x63;  // 99
	private static final int DEV_TYPE_GSM_HIFI = 0x64;
	private static final int DEV_TYPE_GSM_WIFI_65 = 0x65;
	private static final int DEV_TYPE_GSM_WIFI_66 = 0x66;
	private static final int DEV_TYPE_GSM_HIFI_MINI = 0x67;  // 103
	private static final int DEV_TYPE_GSM_HIFI_VFD = 0x68;  // 104
	private static final int DEV_TYPE_GSM_6B = 0x6B;
	private static final int DEV_TYPE_GSM_6C = 0x6C;
	private static final int DEV_TYPE_GSM_6D = 0x6D;
	private static final int DEV_TYPE_GSM_6E = 0x6E;
	private static final int DEV_TYPE_IPC_GLNK = 0xE0;
	private static final int DEV_TYPE_SMART_ACCESS = 0x83;  // 131
	private static final int DEV_TYPE_IPC_99_H265 = 0x99;
	
	/**
	 * Accepted by checkIsH264AndH265 and tested on its own by checkIs9fAi.
	 */
	private static final int DEV_TYPE_NEW_AI = 0x9F;
	
	/**
	 * Sixteen consecutive ids 0xB0–0xBF, followed by 0xC0–0xCF; checkIsNewJson, checkIsDvrJsonBn
	 * and checkIsDvrJsonCn each accept a different subset of these.
	 */
	private static final int DEV_TYPE_DVR_JSON_B0 = 0xB0;
	private static final int DEV_TYPE_DVR_JSON_B1 = 0xB1;
	private static final int DEV_TYPE_DVR_JSON_B2 = 0xB2;
	private static final int DEV_TYPE_DVR_JSON_B3 = 0xB3;
	private static final int DEV_TYPE_DVR_JSON_B4 = 0xB4;
	private static final int DEV_TYPE_DVR_JSON_B5 = 0xB5;
	private static final int DEV_TYPE_DVR_JSON_B6 = 0xB6;
	private static final int DEV_TYPE_DVR_JSON_B7 = 0xB7;
	private static final int DEV_TYPE_DVR_JSON_B8 = 0xB8;
	private static final int DEV_TYPE_DVR_JSON_B9 = 0xB9;
	private static final int DEV_TYPE_DVR_JSON_BA = 0xBA;
	private static final int DEV_TYPE_DVR_JSON_BB = 0xBB;
	private static final int DEV_TYPE_DVR_JSON_BC = 0xBC;
	private static final int DEV_TYPE_DVR_JSON_BD = 0xBD;
	private static final int DEV_TYPE_DVR_JSON_BE = 0xBE;
	private static final int DEV_TYPE_DVR_JSON_BF = 0xBF;
	private static final int DEV_TYPE_DVR_JSON_C0 = 0xC0;
	private static final int DEV_TYPE_DVR_JSON_C1 = 0xC1;
	private static final int DEV_TYPE_DVR_JSON_C2 = 0xC2;
	private static final int DEV_TYPE_DVR_JSON_C3 = 0xC3;
	private static final int DEV_TYPE_DVR_JSON_C4 = 0xC4;
	private static final int DEV_TYPE_DVR_JSON_C5 = 0xC5;
	private static final int DEV_TYPE_DVR_JSON_C6 = 0xC6;
	private static final int DEV_TYPE_DVR_JSON_C7 = 0xC7;
	private static final int DEV_TYPE_DVR_JSON_C8 = 0xC8;
	private static final int DEV_TYPE_DVR_JSON_C9 = 0xC9;
	private static final int DEV_TYPE_DVR_JSON_CA = 0xCA;
	private static final int DEV_TYPE_DVR_JSON_CB = 0xCB;
	private static final int DEV_TYPE_DVR_JSON_CC = 0xCC;
	private static final int DEV_TYPE_DVR_JSON_CD = 0xCD;
	private static final int DEV_TYPE_DVR_JSON_CE = 0xCE;
	private static final int DEV_TYPE_DVR_JSON_CF = 0xCF;

	/**
	 * NB ids 0xD0–0xDF; checkIsNbDn accepts the whole range, but checkIsNb accepts only D0–D5 and
	 * D7.
	 */
	private static final int DEV_TYPE_NB_D0 = 0xD0;
	private static final int DEV_TYPE_NB_D1 = 0xD1;
	private static final int DEV_TYPE_NB_D2 = 0xD2;
	private static final int DEV_TYPE_NB_D3 = 0xD3;
	private static final int DEV_TYPE_NB_D4 = 0xD4;
	private static final int DEV_TYPE_NB_D5 = 0xD5;
	private static final int DEV_TYPE_NB_D6 = 0xD6;
	private static final int DEV_TYPE_NB_D7 = 0xD7;
	private static final int DEV_TYPE_NB_D8 = 0xD8;
	private static final int DEV_TYPE_NB_D9 = 0xD9;
	private static final int DEV_TYPE_NB_DA = 0xDA;
	private static final int DEV_TYPE_NB_DB = 0xDB;
	private static final int DEV_TYPE_NB_DC = 0xDC;
	private static final int DEV_TYPE_NB_DD = 0xDD;
	private static final int DEV_TYPE_NB_DE = 0xDE;
	private static final int DEV_TYPE_NB_DF = 0xDF;

	/**
	 * Matches the top byte 0x69 only; checkIsNewJson also counts this id.
	 */
	public static boolean checkIsFence(long type){
		return ((type  >> 24) == DEV_TYPE_FENCE);
	}

	public static boolean checkIsGsm6c(long type){
		return ((type  >> 24) == DEV_TYPE_GSM_6C);
	}

	public static boolean checkIsHiFiPanel(long type) {
		// Matches only 0x64, which checkIsPanel does not list, so a type true here fails
		// checkIsPanel and therefore checkIsPanelBypassEx.
		return ((type >> 24) == DEV_TYPE_GSM_HIFI);
	}
	
	/*
	 * 面板类型且模式字节为1
	 */
	public static boolean checkIsPanelBypassEx(long type){
		// The mode byte is bits 8–15. For example, type 0x60000100 has top byte 0x60, a panel id,
		// and (0x60000100 >> 8) & 0xFF = 1, so the result is true.
		if(checkIsPanel(type)){
			if(((type >> 8) & 0xFF) == 1){
				return true;
			}else{
				return false;
			}
		}else{
			return false;
		}
	}
	/*
	 * 检查是否是旧面板：GSM面板标识、非THO开头、模式字节为0
	 */
	public static boolean checkIsOldPanel(String strDevId, long type){
		// strDevId must be non-null and at least three characters long, because substring(0, 3)
		// throws otherwise; the prefix comparison is case-sensitive, so "tho" is not excluded.
		String prefix = strDevId.substring(0, 3);
		// Only the plain 0x60 GSM id qualifies, not the other ids checkIsPanel accepts. For
		// example, "ABC123" with type 0x60000000 has mode byte 0 and returns true, while the same
		// type with a "THO" id returns false.
		if((type >> 24) == DEV_TYPE_GSM && !"THO".equals(prefix)){
			if (((type >> 8) & 0xFF) == 0)
				return true;
		}
		return false;
	}
	/*
	 * wifi单路面板：面板标识、单路、wifi
	 */
	public static boolean checkIsOneWiFiPanel(long type){
		// Accepts only the 0x62 id, which makes it narrower than checkIsPanelBypassEx, which tests
		// the same mode byte 1 across every panel id.
		if(checkIsWiFiPanel(type)){
			if(((type >> 8) & 0xFF) == 1){
				return true;
			}else{
				return false;
			}
		}else{
			return false;
		}
	}
	/*
	 * 判断所有IPC，用来判断不一键设防的IPC
	 */
	public static boolean checkIsIpc(long type){
		// The low byte must be exactly 0x01 before the exclusions run. For example, 0x41000001
		// with bit 16 clear returns true, while 0x41010001 returns false because bit 16 is the
		// one-key setting flag.
		if ((type & 0xFF) != 0x01)
			return false;

        if (checkOneKeySetting(type))
        	return false;
        
        // Excludes 0x69, 0x6B–0x6E, B0–B7 and C0–CF. B8 and B9 are not in that set, which is why
        // two separate checks follow.
        if (checkIsNewJson(type))
        	return false;
        
        if (checkIsDvrJsonB8(type))
        	return false;
        
        if (checkIsDvrJsonB9(type))
        	return false;

		// Reached only when the low byte is 0x01 and no exclusion applied; for example, a fish-eye
		// type 0x40000001 ends here.
		return true;
	}
	
	public static boolean checkIsDvrJsonBn(long type){
		// The signed shift keeps bits above 31 in typeName, so those bits take part in every
		// comparison below.
		long typeName = type >> 24;
		// Logs on every call at debug level, including calls that return false.
		LogUtil.d("checkIsDvrJsonBn = " + typeName);
		// Traced together, the two branches return true for 0xB0–0xB9, 0xC8 and 0xC9, and false
		// for everything else, including 0xBA–0xBF and the other C ids. For example, 0xB8 returns
		// true from this first branch before the range test is reached.
		if(typeName == DEV_TYPE_DVR_JSON_C8
				|| typeName == DEV_TYPE_DVR_JSON_C9
				|| typeName == DEV_TYPE_DVR_JSON_B8
				|| typeName == DEV_TYPE_DVR_JSON_B9
				) {
			if(typeName == DEV_TYPE_DVR_JSON_C8
					|| typeName == DEV_TYPE_DVR_JSON_C9
					|| typeName == DEV_TYPE_DVR_JSON_B8
					|| typeName == DEV_TYPE_DVR_JSON_B9
					) {
				return true;
			}
			return false;
		}
		
		// Reached only when the id is not B8, B9, C8 or C9, so within this range the inner test
		// never matches and 0xB0–0xB7 return true.
		if(typeName >= DEV_TYPE_DVR_JSON_B0
				&& typeName <= DEV_TYPE_DVR_JSON_B8
				) {
			if(typeName == DEV_TYPE_DVR_JSON_B8
					|| typeName == DEV_TYPE_DVR_JSON_B9
					) {
				return false;
			}
			return true;
		}
		return false;
	}
	/*
	 * 双路面板：模式字节为2
	 */
	public static boolean checkIsTwoPanel(long type){
		// Reads only the mode byte and no model id, so any type whose bits 8–15 equal 2 passes,
		// whatever its device kind.
		if(((type >> 8) & 0xFF) == 2){
			return true;
		}else{
			return false;
		}
	}
	
	/*
	 * 将命令结果码转换为提示文本
	 */
	public static String getCmdResultString(String strCmdCode){ 
		// Strings come from the application context's resources, so the text follows the app's
		// current locale.
		Context context = MaApplication.getContext();
		int cmdCode;
		try{
			// This is a decimal parse, so "08" and "8" both give 8 and a leading sign is accepted;
			// "-1" parses but then falls to the default branch.
			cmdCode = Integer.parseInt(strCmdCode);
		}catch(Exception e){
			// The exact string "FF" is the only non-numeric code with its own text. Anything else
			// that fails to parse, including null or "ff", returns the unknown text with the raw
			// code appended; for example, "X1" yields the unknown text followed by "X1".
			if("FF".equals(strCmdCode))
				return context.getResources().getString(R.string.all_network_timeout);
			else
				return context.getResources().getString(R.string.cmd_result_unknown) + strCmdCode;
		}
		switch (cmdCode) {
		// The labels 00–07 are octal literals, equal in value to 0–7, so they match just as
		// decimal labels would; 36 is the highest code with its own string.
		case 00:
			return context.getResources().getString(R.string.cmd_result_00);		
		case 01:
			return context.getResources().getString(R.string.cmd_result_01);
		case 02:
			return context.getResources().getString(R.string.cmd_result_02);	
		case 03:
			return context.getResources().getString(R.string.cmd_result_03);		
		case 04:
			return context.getResources().getString(R.string.cmd_result_04);	
		case 05:
			return context.getResources().getString(R.string.cmd_result_05);	
		case 06:
			return context.getResources().getString(R.string.cmd_result_06);
		case 07:
			return context.getResources().getString(R.string.cmd_result_07);
		case 8:
			return context.getResources().getString(R.string.cmd_result_08);	
		case 9:
			return context.getResources().getString(R.string.cmd_result_09);
		case 10:
			return context.getResources().getString(R.string.cmd_result_10);
		case 11:
			return context.getResources().getString(R.string.cmd_result_11);
		case 12:
			return context.getResources().getString(R.string.cmd_result_12);		
		case 13:
			return context.getResources().getString(R.string.cmd_result_13);		
		case 14:
			return context.getResources().getString(R.string.cmd_result_14);
		case 15:
			return context.getResources().getString(R.string.cmd_result_15);
		case 16:
			return context.getResources().getString(R.string.cmd_result_16);		
		case 17:
			return context.getResources().getString(R.string.cmd_result_17);		
		case 18:
			return context.getResources().getString(R.string.cmd_result_18);		
		case 19:
			return context.getResources().getString(R.string.cmd_result_19);	
		case 20:
			return context.getResources().getString(R.string.cmd_result_20);		
		case 21:
			return context.getResources().getString(R.string.cmd_result_21);	
		case 22:
			return context.getResources().getString(R.string.cmd_result_22);		
		case 23:
			return context.getResources().getString(R.string.cmd_result_23);	
		case 24:
			return context.getResources().getString(R.string.cmd_result_24);		
		case 25:
			return context.getResources().getString(R.string.cmd_result_25);	
		case 26:
			return context.getResources().getString(R.string.cmd_result_26);		
		case 27:
			return context.getResources().getString(R.string.cmd_result_27);	
		case 28:
			return context.getResources().getString(R.string.cmd_result_28);		
		case 29:
			return context.getResources().getString(R.string.cmd_result_29);
		case 30:
			return context.getResources().getString(R.string.cmd_result_30);		
		case 31:
			return context.getResources().getString(R.string.cmd_result_31);	
		case 32:
			return context.getResources().getString(R.string.cmd_result_32);
		case 33:
			return context.getResources().getString(R.string.cmd_result_33);
		case 34:
			return context.getResources().getString(R.string.cmd_result_34);
		case 35:
			return context.getResources().getString(R.string.cmd_result_35);		
		case 36:
			return context.getResources().getString(R.string.cmd_result_36);
		default:
			// Out-of-range numbers such as 37, or negatives, show the unknown text plus the
			// caller's original string rather than the parsed value, so "037" is shown as "037".
			return context.getResources().getString(R.string.cmd_result_unknown) + strCmdCode;
		}
	}	
	
	
	/*
	 * 更新控制页面设备状态列表
	 */
	public static void updateState(final String strDevId, final int s32aAlarmState, final int s32State, final long s64DevType){
		// Edits the maps held in the list MaApplication returns. Only the first entry whose DevId
		// equals strDevId is changed, and the loop stops there.
		List<HashMap<String, Object>> ctrlDevList = MaApplication.getCtrlDevList();
		for (int i = 0; i < ctrlDevList.size(); i++) {
			HashMap<String, Object> map = ctrlDevList.get(i);
			// The stored DevId is compared with equals. If no entry matches, neither the list nor
			// the database is touched.
			if (map.get("DevId").equals(strDevId)) {
				// Both states are stored as strings in the map but passed as ints to the database.
				map.put("AlarmState", XmlDevice.changeS32ToStr(s32aAlarmState));
				map.put("DevState", XmlDevice.changeS32ToStr(s32State));
				// A type of 0 leaves the map's existing DevType as it was, while the database call
				// below still receives the 0.
				if(s64DevType != 0){
					map.put("DevType", XmlDevice.changeS64ToStr(s64DevType));
				}
				// A new MaDataBase is created for each update and receives the same values the map
				// was just given.
				MaDataBase maDataBase = new MaDataBase();
				maDataBase.updateDevState(strDevId, s32aAlarmState, s32State, s64DevType);
				break;
			}
		}
		
	}
	/*
	 * 更新控制页面设备类型和网络类型
	 */
	public static void updateState(final String strDevId, final long s64DevType, final int s32NetType){
		// Overload with a different parameter list: it sets type and network source instead of
		// alarm and device state, and here DevType is written even when s64DevType is 0.
		List<HashMap<String, Object>> ctrlDevList = MaApplication.getCtrlDevList();
		for (int i = 0; i < ctrlDevList.size(); i++) {
			HashMap<String, Object> map = ctrlDevList.get(i);
			if (map.get("DevId").equals(strDevId)) {
				map.put("DevType", XmlDevice.changeS64ToStr(s64DevType));
				// The network type is stored under the map key SourceType.
				map.put("SourceType", XmlDevice.changeS32ToStr(s32NetType));
				MaDataBase maDataBase = new MaDataBase();
				maDataBase.updateDevState(strDevId, s64DevType, s32NetType);
				break;
			}
		}
		
	}
	/* 
	 * 更新设备报警状态
	 */
	public static void updateAlarmState(final String strDevId, final int devStatus){
		// Same scan-then-persist steps as updateState, changing only AlarmState.
		List<HashMap<String, Object>> ctrlDevList = MaApplication.getCtrlDevList();
		for (int i = 0; i < ctrlDevList.size(); i++) {
			HashMap<String, Object> map = ctrlDevList.get(i);
			if (map.get("DevId").equals(strDevId)) {
				map.put("AlarmState", XmlDevice.changeS32ToStr(devStatus));
				MaDataBase maDataBase = new MaDataBase();
				maDataBase.updateDevAlarmState(strDevId, devStatus);
				break;
			}
		}
	}
	/* 
	 * 更新设备备注
	 */
	public static void updateDevAlias(final String strDevId, final String strAlias){
		List<HashMap<String, Object>> ctrlDevList = MaApplication.getCtrlDevList();
		for (int i = 0; i < ctrlDevList.size(); i++) {
			HashMap<String, Object> map = ctrlDevList.get(i);
			if (map.get("DevId").equals(strDevId)) {
				// The alias is stored exactly as given; a null alias is put into the map as null.
				map.put("DevAlias", strAlias);
				MaDataBase maDataBase = new MaDataBase();
				maDataBase.updateDevAlias(strDevId, strAlias);
				break;
			}
		}
	}
	/* 
	 * 更新隐私状态
	 */
	public static void updatePrivacy(final String strDevId, final int privacy){
		List<HashMap<String, Object>> ctrlDevList = MaApplication.getCtrlDevList();
		for (int i = 0; i < ctrlDevList.size(); i++) {
			HashMap<String, Object> map = ctrlDevList.get(i);
			if (map.get("DevId").equals(strDevId)) {
				// Privacy is converted to a string once, and that same string goes to both the map
				// and the database, unlike the int states in updateState.
				String strPrivacy = XmlDevice.changeS32ToStr(privacy);
				map.put("Privacy", strPrivacy);
				MaDataBase maDataBase = new MaDataBase();
				maDataBase.updateDevPrivacy(strDevId, strPrivacy);
				break;
			}
		}
	}
	
	/**
	 * True for ids 0x91–0x94, 0x99 and 0x9F. The inline numbers are the decimal ids; for example,
	 * 0x99 is 153.
	 */
	public static boolean checkIsH264AndH265(long type){
		long deviceType = type >> 24;
		return deviceType == DEV_TYPE_IPC_H265//145
				|| deviceType == DEV_TYPE_FISH_EYE_SOFT_H265//146
				|| deviceType == DEV_TYPE_IPC_400W_H265//147
				|| deviceType == DEV_TYPE_IPC_DOORBELL_H265//148
				|| deviceType == DEV_TYPE_IPC_99_H265//153
				|| deviceType == DEV_TYPE_NEW_AI;//159
	}

	public static boolean checkIs3536d(long type) {
		// Flag bit 19, tested regardless of model id; for example, 0x00080000 sets only this bit
		// and returns true.
		return ((type >> 19) & 0x01) == 0x01;
	}

	public static boolean checkIsA106(long type) {
		// Flag bit 18, tested regardless of model id; 0x00040000 returns true.
		return ((type >> 18) & 0x01) == 0x01;
	}
	
	public static boolean checkIs99H265(long type){
		long deviceType = type >> 24;
		return deviceType == DEV_TYPE_IPC_99_H265;//153
	}
	
	public static boolean checkIs9fAi(long type){
		long deviceType = type >> 24;
		return deviceType == DEV_TYPE_NEW_AI;//9f
	}

	public static boolean checkIsDoorBellH265(long type){
		long deviceType = type >> 24;
		return deviceType == DEV_TYPE_IPC_DOORBELL_H265;//148
	}

	public static boolean checkIsGsS2(long type){
		long deviceType = type >> 24;
		return deviceType == DEV_TYPE_GS_S2;//129
	}
	
	public static boolean checkIsDvrGd(long type){
		return ((type >> 24) == DEV_TYPE_DVR_GD);
	}
	
	public static boolean checkIsWiFiGdHostPanel(long type){
		return ((type >> 24) == DEV_TYPE_WIFI_HOST_GD);
	}
	
	public static boolean checkIsDvrJsonB0(long type){
		return ((type >> 24) == DEV_TYPE_DVR_JSON_B0);
	}
	
	public static boolean checkIsDvrJsonB1(long type) {
		return ((type >> 24) == DEV_TYPE_DVR_JSON_B1);
	}

	public static boolean checkIsDvrJsonB2(long type) {
		return ((type >> 24) == DEV_TYPE_DVR_JSON_B2);
	}
	
	public static boolean checkIsDvrJsonB6(long type) {
		return ((type >> 24) == DEV_TYPE_DVR_JSON_B6);
	}
	
	public static boolean checkIsDvrJsonB8(long type) {
		return ((type >> 24) == DEV_TYPE_DVR_JSON_B8);
	}
	
	public static boolean checkIsDvrJsonB9(long type) {
		return ((type >> 24) == DEV_TYPE_DVR_JSON_B9);
	}
	
	public static boolean checkIsDvrJsonC8(long type) {
		return ((type >> 24) == DEV_TYPE_DVR_JSON_C8);
	}
	
	public static boolean checkIsDvrJsonC9(long type) {
		return ((type >> 24) == DEV_TYPE_DVR_JSON_C9);
	}
	
	public static boolean checkIsDvrJsonC0(long type){
		return ((type >> 24) == DEV_TYPE_DVR_JSON_C0);
	}
	
	public static boolean checkIsDvrJsonCF(long type) {
		return ((type >> 24) == DEV_TYPE_DVR_JSON_CF);
	}
	
	public static boolean checkIsDvrJsonCn(long type) {
		// Inclusive range 0xC0–0xCF, so all sixteen C ids match, unlike checkIsDvrJsonBn, which
		// accepts only C8 and C9 from this group.
		if((type >> 24) >= DEV_TYPE_DVR_JSON_C0 
				&& (type >> 24) <= DEV_TYPE_DVR_JSON_CF) {
			return true;
		}
		return false;
	}

	public static boolean checkIsNbDA(long type) {
		return ((type >> 24) == DEV_TYPE_NB_DA);
	}
	
	public static boolean checkIsNbDB(long type) {
		return ((type >> 24) == DEV_TYPE_NB_DB);
	}
	
	public static boolean checkIsNbD7(long type) {
		return ((type >> 24) == DEV_TYPE_NB_D7);
	}
	
	public static boolean checkIsNbDC(long type) {
		return ((type >> 24) == DEV_TYPE_NB_DC);
	}
	
	public static boolean checkIsNbDD(long type) {
		return ((type >> 24) == DEV_TYPE_NB_DD);
	}
	
	public static boolean checkIsNbD5(long type) {
		return ((type >> 24) == DEV_TYPE_NB_D5);
	}
	
	public static boolean checkIsNbD4(long type) {
		return ((type >> 24) == DEV_TYPE_NB_D4);
	}
	
	public static boolean checkIsNbD3(long type) {
		return ((type >> 24) == DEV_TYPE_NB_D3);
	}
	
	public static boolean checkIsNbD2(long type) {
		return ((type >> 24) == DEV_TYPE_NB_D2);
	}
	
	public static boolean checkIsNbD1(long type) {
		return ((type >> 24) == DEV_TYPE_NB_D1);
	}

	public static boolean checkIsNbD0(long type) {
		return ((type >> 24) == DEV_TYPE_NB_D0);
	}

	public static boolean checkIsNbDn(long type) {
		// Inclusive range 0xD0–0xDF, including D6 and D8–DF, which checkIsNb leaves out.
		if((type >> 24) >= DEV_TYPE_NB_D0 
				&& (type >> 24) <= DEV_TYPE_NB_DF) {
			return true;
		}
		return false;
	}
	
	public static boolean checkIsNb(long type) {
		long typeId = type >> 24;
		// Seven ids; D6 and D8–DF are left out, so 0xD6000000, for example, is true for
		// checkIsNbDn but false here.
		return typeId == DEV_TYPE_NB_D0
				|| typeId == DEV_TYPE_NB_D1
				|| typeId == DEV_TYPE_NB_D2
				|| typeId == DEV_TYPE_NB_D3
				|| typeId == DEV_TYPE_NB_D4
				|| typeId == DEV_TYPE_NB_D5
				|| typeId == DEV_TYPE_NB_D7;
	}
	
	public static boolean checkIsNewJson(long type) {
		long typeId = type >> 24;
		// Twenty-nine ids in total: 0x69, 0x6B–0x6E, 0xB0–0xB7 and 0xC0–0xCF. The ids 0x6A,
		// 0xB8–0xBF and every D id return false.
		if(typeId == DEV_TYPE_FENCE
				|| typeId == DEV_TYPE_GSM_6B
				|| typeId == DEV_TYPE_GSM_6C
				|| typeId == DEV_TYPE_GSM_6D
				|| typeId == DEV_TYPE_GSM_6E
				
				|| typeId == DEV_TYPE_DVR_JSON_B0
				|| typeId == DEV_TYPE_DVR_JSON_B1
				|| typeId == DEV_TYPE_DVR_JSON_B2
				|| typeId == DEV_TYPE_DVR_JSON_B3
				|| typeId == DEV_TYPE_DVR_JSON_B4
				|| typeId == DEV_TYPE_DVR_JSON_B5
				|| typeId == DEV_TYPE_DVR_JSON_B6
				|| typeId == DEV_TYPE_DVR_JSON_B7
				
				|| typeId == DEV_TYPE_DVR_JSON_C0
				|| typeId == DEV_TYPE_DVR_JSON_C1
				|| typeId == DEV_TYPE_DVR_JSON_C2
				|| typeId == DEV_TYPE_DVR_JSON_C3
				|| typeId == DEV_TYPE_DVR_JSON_C4
				|| typeId == DEV_TYPE_DVR_JSON_C5
				|| typeId == DEV_TYPE_DVR_JSON_C6
				|| typeId == DEV_TYPE_DVR_JSON_C7
				|| typeId == DEV_TYPE_DVR_JSON_C8
				|| typeId == DEV_TYPE_DVR_JSON_C9
				|| typeId == DEV_TYPE_DVR_JSON_CA
				|| typeId == DEV_TYPE_DVR_JSON_CB
				|| typeId == DEV_TYPE_DVR_JSON_CC
				|| typeId == DEV_TYPE_DVR_JSON_CD
				|| typeId == DEV_TYPE_DVR_JSON_CE
				|| typeId == DEV_TYPE_DVR_JSON_CF
				) {
			return true;
		}
		
		return false;
	}
	
	public static boolean checkIsPanel(long type) {
		long typeId = type >> 24;
		
		// Ten ids: 0x30, 0x4A–0x4D, 0x60, 0x62, 0x63, 0x65 and 0x66. The HiFi ids 0x64, 0x67 and
		// 0x68, and the 0x6B–0x6E ids, are not panels by this test.
		return typeId == DEV_TYPE_GSM_WIFI
			|| typeId == DEV_TYPE_GSM
			|| typeId == DEV_TYPE_GSM_EX
			|| typeId == DEV_TYPE_GSM_MAX
			|| typeId == DEV_TYPE_GSM_WIFI_66
			|| typeId == DEV_TYPE_GSM_WIFI_65
			|| typeId == DEV_TYPE_GSM_4A
			|| typeId == DEV_TYPE_GSM_4B
			|| typeId == DEV_TYPE_GSM_4C
			|| typeId == DEV_TYPE_GSM_4D
			;
	}
	
	public static boolean checkIsWiFiPanel(long type) {
		long typeId = type >> 24;
		
		return typeId == DEV_TYPE_GSM_WIFI;
	}
	
	public static boolean checkIsGsmPanel(long type) {
		long typeId = type >> 24;
		
		return typeId == DEV_TYPE_GSM;
	}

	public static boolean checkIsGsm4A(long type) {
		long typeId = type >> 24;

		return typeId == DEV_TYPE_GSM_4A;
	}

	public static boolean checkIsGsm4B(long type) {
		long typeId = type >> 24;

		return typeId == DEV_TYPE_GSM_4B;
	}

	public static boolean checkIsGsm4C(long type) {
		long typeId = type >> 24;

		return typeId == DEV_TYPE_GSM_4C;
	}

	public static boolean checkIsGsm4D(long type) {
		long typeId = type >> 24;

		return typeId == DEV_TYPE_GSM_4D;
	}

	public static boolean checkIsMaxPanel(long type) {
		long typeId = type >> 24;

		return typeId == DEV_TYPE_GSM_MAX;
	}
	
	public static boolean checkOneKeySetting(long type) {
		// Flag bit 16; checkIsIpc rejects any type with it set. For example, 0x00010000 returns
		// true here.
		return ((type >> 16) & 0x01) == 0x01;
	}
	
	public static boolean checkIsEnZhi(long type) {
		long typeId = type >> 24;
		
		return typeId == DEV_TYPE_IPC_EN_ZHI;
	}
	
	public static boolean checkIsGlnk(long type) {
		long typeId = type >> 24;
		
		return typeId == DEV_TYPE_IPC_GLNK;
	}
	
	public static boolean checkIsAndroidHost(long type) {
		long typeId = type >> 24;
		
		return typeId == DEV_TYPE_ANDROID_HOST;
	}
	
	/**
	 * sia地址
	 */
	public static boolean checkIsSia(long type) {
		// Bit 23, the highest bit below the model id byte, tested independently of the model id.
		return ((type >> 23) & 0x01) == 0x01;
	}
	
	public static boolean checkIsWiFiGsm65Panel(long type) {
		long typeId = type >> 24;
		
		return typeId == DEV_TYPE_GSM_WIFI_65;
	}
	
	public static boolean checkIsWiFiGsm66Panel(long type) {
		long typeId = type >> 24;
		
		return typeId == DEV_TYPE_GSM_WIFI_66;
	}
	

	public static boolean checkIsHiFiMiniPanel(long type) {
		long typeId = type >> 24;
		
		return typeId == DEV_TYPE_GSM_HIFI_MINI;
	}
	
	public static boolean checkIsHiFiVfdPanel(long type) {
		long typeId = type >> 24;
		
		return typeId == DEV_TYPE_GSM_HIFI_VFD;
	}
	
	public static boolean checkIsFishEye(long type) {
		long typeId = type >> 24;

		// Three ids, 0x40, 0x5F and 0x92; 0x92 also passes checkIsH264AndH265.
		return typeId == DEV_TYPE_FISH_EYE || 
			   typeId == DEV_TYPE_FISH_EYE_SOFT ||
			   typeId == DEV_TYPE_FISH_EYE_SOFT_H265;
	}
	
	public static boolean checkIsIrIpc(long type) {
		long typeId = type >> 24;
		
		return typeId == DEV_TYPE_IR_IPC;//65
	}
	
	/*
	 * 判断是否是联网网关
	 */
	public static boolean checkIsSmartGateway(long type) {
		long typeId = type >> 24;

		return typeId == DEV_TYPE_SMART_GATEWAY;
	}
	
	public static boolean checkIsSmartRemote(long type) {
		long typeId = type >> 24;

		return typeId == DEV_TYPE_SMART_REMOTE;
	}
	
	public static boolean checkIsSmartAccess(long type) {
		long typeId = type >> 24;

		return typeId == DEV_TYPE_SMART_ACCESS;
	}

	public static void setSceneBg(View view, int position) {
		// Positions 0–6 select st_scene_01 to st_scene_07, one higher in the name than the
		// position. Any other value, including negatives, falls back to st_scene_01.
		switch (position) {
		case 0:
			view.setBackgroundResource(R.drawable.st_scene_01);
			break;
		case 1:
			view.setBackgroundResource(R.drawable.st_scene_02);
			break;
		case 2:
			view.setBackgroundResource(R.drawable.st_scene_03);
			break;
		case 3:
			view.setBackgroundResource(R.drawable.st_scene_04);
			break;
		case 4:
			view.setBackgroundResource(R.drawable.st_scene_05);
			break;
		case 5:
			view.setBackgroundResource(R.drawable.st_scene_06);
			break;
		case 6:
			view.setBackgroundResource(R.drawable.st_scene_07);
			break;
		default:
			view.setBackgroundResource(R.drawable.st_scene_01);
			break;
		}
	}

	// 错误码
	// 超时未应答
	private static final int ACK_ERROR_CODE_TIMEOUT = -8;
	// 域名格式非法
	private static final int ACK_ERROR_DOMAIN_FORMAT = -6;
	// 时间格式非法
	private static final int ACK_ERROR_TIME_FORMAT = -5;
	// 数值小于最小
	private static final int ACK_ERROR_INT_LOW_MIN = -4;
	// 数值大于最大
	private static final int ACK_ERROR_INT_OVER_MAX = -3;
	// 字符串过长
	private static final int ACK_ERROR_STR_OVER_LENGTH = -2;
	// 操作失败
	private static final int ACK_ERROR_FAILURE = -1;
	// 设备不支持此功能
	private static final int ACK_ERROR_SUPPORT			= -9;
	// 数组成员超过最大值
	private static final int ACK_ERROR_ARRAY_COUNT		= -7;
	
	public static String getCmdResultJson(int ack) {

		// Handles the negative ack codes -1 to -9. Any other value, including 0 and positives,
		// returns the same failure text as -1, so an unknown code and a plain failure read the
		// same.
		switch (ack) {
			case ACK_ERROR_STR_OVER_LENGTH:
				return MaApplication.getContext().getResources().getString(R.string.ack_error_str_over_length);
			case ACK_ERROR_INT_OVER_MAX:
				return MaApplication.getContext().getResources().getString(R.string.ack_error_int_over_max);
			case ACK_ERROR_INT_LOW_MIN:
				return MaApplication.getContext().getResources().getString(R.string.ack_error_int_low_min);
			case ACK_ERROR_TIME_FORMAT:
				return MaApplication.getContext().getResources().getString(R.string.ack_error_time_format);
			case ACK_ERROR_DOMAIN_FORMAT:
				return MaApplication.getContext().getResources().getString(R.string.ack_error_domain_format);
			case ACK_ERROR_FAILURE:
				return MaApplication.getContext().getResources().getString(R.string.ack_error_failure);
			case ACK_ERROR_CODE_TIMEOUT:
				return MaApplication.getContext().getResources().getString(R.string.ack_error_code_timeout);
			case ACK_ERROR_SUPPORT:
				return MaApplication.getContext().getResources().getString(R.string.ack_error_support);
			case ACK_ERROR_ARRAY_COUNT:
				return MaApplication.getContext().getResources().getString(R.string.ack_error_array_count);
			default:
				return MaApplication.getContext().getResources().getString(R.string.ack_error_failure);
		}
	}
}

/*
 * Collects the numeric codes that the program's messaging code matches against and writes into
 * messages: 16-bit char values for frame heads and binary command words, and int values for header
 * kinds, JSON command numbers, extended face-library commands, arm states and acknowledgement
 * results. Each member is a public static final compile-time constant, so the Java compiler copies
 * its value into every referring class, and a value edited here reaches those classes only once
 * they are recompiled as well. Several names resolve to the same number, so a switch over these
 * codes can list only one name per value as a case label.
 */
package com.tech.define;

public class MsgDefined {

    /**
     * Arm states run 1 to 5 with no gap and none is 0, so an int field left at Java's default of 0
     * matches no state. Their order differs from the one-key JSON codes: JSON_ONE_KEY_ARM is 1601,
     * and 1601 - 1600 = 1 is ARM_STATUS_DISARM, so subtracting the group base does not turn a
     * one-key code into a state.
     */
    public static final int ARM_STATUS_DISARM = 1; //撤防
    public static final int ARM_STATUS_STAY = 2;   //留守
    public static final int ARM_STATUS_ARM = 3;    //布防
    public static final int ARM_STATUS_CLEAR = 4;  //清除
    public static final int ARM_STATUS_SOS = 5;   //手动报警

    /**
     * Frame head values are char, which Java treats as unsigned 16-bit, so ALL_HEAD widens to the
     * int 43605. The same bits held in a short are -21931, so a head read as a short must be
     * masked with 0xFFFF, or read as a char, before an equality test against this constant can
     * succeed.
     */
    public static final char ALL_HEAD = 0xAA55;
    /**
     * Shares the high byte 0xAA with ALL_HEAD and differs only in the low byte, 0x44 against 0x55,
     * so telling these two heads apart needs the low byte as well.
     */
    public static final char HEAD_FLAG_LARGE = 0xAA44;
    /**
     * Its high byte 0x7E differs from the 0xAA high byte of the two heads above, so the high byte
     * alone separates this head from them.
     */
    public static final char DB_HEAD = 0x7E7D;          	//数据库头

    /**
     * Header kinds are plain decimal ints grouped by thousands: 2000s here, 3000s for push, auth,
     * stream and storage, 4000s for IoT. They share no number space with the hex char command
     * words below: HEADER_PUSH_INFO is 3001, while CMD_LOGIN_FAIL is 0x3001, which is 12289, so
     * the two never compare equal despite reading alike.
     */
    public static final int HEADER_ALL_CRYPT = 2000;
    public static final int HEADER_ALL_BREAK = 2001;

    /**
     * Declared ahead of HEADER_PUSH_REGIST although its value is higher; whatever the declaration
     * order, the 3000 block runs 3000 to 3004 with no gap.
     */
    public static final int HEADER_AUTH_REGIST = 3002;  //业务头授权
    public static final int HEADER_PUSH_REGIST = 3000;  //推送头注册验证
    public static final int HEADER_PUSH_INFO = 3001;    //推送头包数据
    public static final int HEADER_STREAM_INFO = 3003;  //流包头
    public static final int HEADER_STORAGE_INFO = 3004; //存储头

    /**
     * IoT header kinds 4000 to 4003 line up with JSON_IOT_REGIST to JSON_IOT_STATUS at an offset
     * of 1000, e.g. HEADER_IOT_ALARM 4001 plus 1000 gives JSON_IOT_ALARM 5001; the offset does not
     * carry over to HEADER_IOT_HOST 4004, as 5004 is JSON_IOT_FACE_RECOGNITION.
     */
    public static final int HEADER_IOT_REGIST = 4000; //设备注册
    public static final int HEADER_IOT_ALARM = 4001;
    public static final int HEADER_IOT_NOTICE = 4002;
    public static final int HEADER_IOT_STATUS = 4003;
    public static final int HEADER_IOT_HOST = 4004;     //Mqtt/Host接口

    /**
     * These four step by 100 rather than by 1, so a range test such as 4000 <= h < 4100 picks the
     * five IoT kinds above and none of these.
     */
    public static final int HEADER_IOT_APP = 4100;      //APP和MQTT平台通信
    public static final int HEADER_IOT_SERVER = 4200;   //Server和MQTT平台
    public static final int HEADER_IOT_STREAM = 4300;
    public static final int HEADER_IOT_STORAGE = 4400;




    /**
     * With CMD_LOGIN_FAIL 0x3001 and the 0x2FFC to 0x2FFF words declared elsewhere, this word sits
     * in a contiguous run of six values from 0x2FFC to 0x3001, each carried by exactly one name.
     */
    public static final char CP_MSG_ONLINE = 0x3000;        //设备端 是否在线


    /**
     * 0x9100 and CMD_R_DEV_PART_PARA 0x9101 differ only in the lowest bit, and CMD_R_PANEL_INFO
     * 0x9810 shares the high byte 0x98 with CMD_R_DEV_INFO 0x9800, so a match on the high byte
     * alone would merge such words; telling them apart needs all 16 bits.
     */
    public static final char CMD_R_DEV_PARA = 0x9100;    //读取配置信息
    public static final char CMD_R_PANEL_INFO = 0x9810;  //DB类的读取配置信息, 向host获取区域信息

    public static final char CMD_TIME_OUT = 0x2FFF;      //超时信息
    public static final char CMD_R_MONTH_FILETYPE = 0x9907; //读取按月份的文件类型
    public static final char CMD_LOGIN_FAIL = 0x3001;         //登录失败(过期重发)

    /**
     * As an int 0x9600 is 38400; like every command word from 0x8000 up it stays positive as a
     * char but turns negative in a short, where 0x9600 is -27136.
     */
    public static final char CMD_R_ALARMINFO = 0x9600;  //上报报警信息
    public static final char CMD_CTRL_SMOKE_SWITH = 0x9031;

    /**
     * In the 0x99 block the playback words step by two from 0x9903, so stop is play plus 2 and the
     * month file type 0x9907 follows stop by 2, while the playlist search is 0x9900.
     */
    public static final char CMD_PLAYBACK_STOP = 0x9905; //结束回放
    public static final char CMD_PLAYBACK_PLAY = 0x9903; //开始回放

    /**
     * Unlike the other command words this is a small decimal literal; Java accepts int 8 into a
     * char because it is a constant that fits, and it equals (char) 8, not the character '8',
     * which is 56.
     */
    public static final char CMD_DB_REQ_DEV_LIST = 8; //设备列表传输

    public static final char CMD_REQ_LOGIN = 0x9A00;
    public static final char CMD_SEARCH_DEV = 0x2FFE;
    public static final char CMD_RECV_DATA_WRONG = 0x2FFC;

    //返回设备图片或icon尺寸
    public static final char CMD_R_DEV_PIC_SIZE = 0xAB00;    //小图片尺寸获取

    public static final char CMD_P2P_INIT_FINISHED = 0x2FFD;    //初始化完成

    /**
     * The send word 0xA101 differs from the read word CMD_R_DEV_PART_PARA 0x9101 only in its top
     * nibble, 0xA against 0x9.
     */
    public static final char CMD_S_DEV_PART_PARA = 0xA101;    //发送配置分片数据
    public static final char CMD_R_DEV_PART_PARA = 0x9101;    //读取配置分片数据
    public static final char CMD_R_LOG = 0x9700;  //读取设备日志信息
    /**
     * CMD_R_SCENE_MODE 0x9B07, CMD_R_AUTOSW_STATUS 0x9B01 and CMD_R_3G_INFO 0x9B00 share the high
     * byte 0x9B, so the low byte alone picks among them.
     */
    public static final char CMD_R_SCENE_MODE = 0x9B07;    //APP读取情景模式设置
    public static final char CMD_R_AUTOSW_STATUS = 0x9B01;
    public static final char CMD_R_DEV_INFO = 0x9800;           //发送设备信息

    public static final char CMD_R_3G_INFO = 0x9B00;                    //发送3G信息

    public static final char CMD_R_SEARCH_PLAYLIST = 0x9900;    //搜索文件(回放列表文件)


    public static final char CMD_R_SMOKE_SWITH = 0x9030;

    /**
     * The XML word 0x1234 and the JSON word 0x1235 are adjacent, so an off-by-one in this word
     * swaps one payload kind for the other.
     */
    public static final char CMD_JSON = 0x1235;                         //Json操作类(最高字由0001构成)
    public static final char CMD_XML = 0x1234;                          //Xml操作类(最高字由0001构成)
    public static final char CMD_CMS_HISTORY_POS = 0X0F37;              //CMS历史轨迹

    /**
     * CMD_CMS_SMART_CMD 0xa106 and CMD_CMS_SMART_CTRL 0xa107 are adjacent, and together with
     * 0xA101, 0xa10a and 0xa10e they share the high byte 0xA1; the differing hex letter case in
     * these literals does not change their values.
     */
    public static final char CMD_CMS_SMART_CMD = 0xa106;
    public static final char CMD_ANDROID_HOST_JSON = 0Xa10a;
    public static final char CMD_CMS_JSON = 0Xee1e;

    /**
     * The newer binary word 0xa20a does not follow 0xa10e by one but moves to the 0xA2 high byte,
     * so no range or simple mask covers both forms and accepting either takes two comparisons.
     */
    public static final char CMD_DEVICE_BIN = 0Xa10e;
    public static final char CMD_DEVICE_BIN_NEW = 0Xa20a;

    public static final char CMD_DEV_EXT_CMD = 0Xcc80;


    /**
     * Written in hex above 0x7FFFFFFF, so as a Java int this magic is negative: 0xFACEB0D1 is
     * 4207849681 unsigned, and minus 2^32 that gives -87117615. It compares directly with an int
     * read from four bytes, but widening to long needs & 0xFFFFFFFFL to keep the unsigned value.
     */
    public static final int CONFIG_SENSETIME_DATA_MAGIC = 0xFACEB0D1;
    public static final int ENU_META_DATA_TYPE_SENSETIME_FACE_BODY_DETECT_RESULT = 100;
    public static final int ENU_META_DATA_TYPE_SENSETIME_FACE_BODY_SNAPSHOT_PIC = 101;
    public static final int ENU_META_DATA_TYPE_SENSETIME_FACE_FEATURE_RESULT = 102;

    /**
     * Extended command numbers are negative ints with 0xF in the top nibble, and their upper half
     * sorts them: 0xF000 on names without RESULT or RESP, 0xF001 on the non-push RESULT and RESP
     * names, 0xF002 on the two PUSH results, and 0xF003 only here. Extracting it needs (v >>> 16)
     * & 0xFFFF, because >> spreads the sign bit: 0xF001000A >> 16 is 0xFFFFF001, which is -4095,
     * not 0xF001.
     */
    public static final int ENUM_EXT_CMD_FACE_DB_TRANSFER = 0xf0030000;
    /**
     * A reply number cannot be made from a request number by changing only the upper half: this
     * request is 0xF0000000, and setting its upper half to 0xF001 gives 0xF0010000, which no
     * constant here uses, while ADD_FACE_RESULT has low half 0x000A.
     */
    public static final int ENUM_EXT_CMD_ADD_FACE_TO_WHITE_LIST = 0xf0000000;
    public static final int ENUM_EXT_CMD_EDIT_FACE_IN_WHITE_LIST = 0xf0000004;
    public static final int ENUM_EXT_CMD_DEL_FACE_IN_WHITE_LIST  = 0xf0000002;
    public static final int ENUM_EXT_CMD_ADD_FACE_TO_BLACK_LIST  = 0xf0000001;
    public static final int ENUM_EXT_CMD_EDIT_FACE_IN_BLACK_LIST = 0xf0000005;
    public static final int ENUM_EXT_CMD_DEL_FACE_IN_BLACK_LIST  = 0xf0000003;
    /**
     * The low half 0x000A is also that of START_IMPORT_FACE_DB, 0xF000000A, so both halves are
     * needed to tell these two apart.
     */
    public static final int ENUM_EXT_CMD_ADD_FACE_RESULT         = 0xf001000a;
    public static final int ENUM_EXT_CMD_EDIT_FACE_RESULT        = 0xf001000d;
    public static final int ENUM_EXT_CMD_DEL_FACE_RESULT         = 0xf001000c;
    public static final int ENUM_EXT_CMD_START_EXPORT_FACE_DB    = 0xf0000008;
    public static final int ENUM_EXT_CMD_START_EXPORT_FACE_DB_RESULT        = 0xf0010008;
    /**
     * The PUSH results 0xF0020000 and 0xF0020001 reuse the low halves of the white-list and
     * black-list add requests, 0x0000 and 0x0001, so only the upper half separates them.
     */
    public static final int ENUM_EXT_CMD_PUSH_EXPORT_FACE_DB_RESULT         = 0xf0020000;
    /**
     * The export pair keeps one low half across request and result, 0xF0000008 and 0xF0010008, but
     * the import pair does not: 0xF000000A against 0xF0010009.
     */
    public static final int ENUM_EXT_CMD_START_IMPORT_FACE_DB    = 0xf000000a;
    public static final int ENUM_EXT_CMD_START_IMPORT_FACE_DB_RESULT        = 0xf0010009;
    public static final int ENUM_EXT_CMD_PUSH_IMPORT_FACE_DB_RESULT         = 0xf0020001;
    /**
     * The clear request 0xF000001C and its reply 0xF001001D differ by one in the low half.
     */
    public static final int ENUM_EXT_CMD_CLEAR_FACE_DB_REQ       = 0xf000001c;
    public static final int ENUM_EXT_CMD_CLEAR_FACE_DB_RESP      = 0xf001001d;
    /**
     * Low halves collide across pairs here: SET_..._REG is 0xF000001A and GET_..._RESP is
     * 0xF001001A, so 0x001A names a set request under one upper half and a get reply under the
     * other, with GET_..._REG one below at 0xF0000019.
     */
    public static final int ENUM_EXT_CMD_SET_BODY_DETECT_ALARM_CONFIG_REG  = 0xf000001a;
    public static final int ENUM_EXT_CMD_SET_BODY_DETECT_ALARM_CONFIG_RESP = 0xf001001b;
    public static final int ENUM_EXT_CMD_GET_BODY_DETECT_ALARM_CONFIG_REG  = 0xf0000019;
    public static final int ENUM_EXT_CMD_GET_BODY_DETECT_ALARM_CONFIG_RESP = 0xf001001a;
    /**
     * In these two pairs the reply's low half is one above the request's, 0x0014 to 0x0015 and
     * 0x0013 to 0x0014, so 0x0014 occurs both in EXTRACT_FACE_FEATURE_REQ and in
     * AI_INPUT_IMAGE_SIZE_RESP.
     */
    public static final int ENUM_EXT_CMD_GET_EXTRACT_FACE_FEATURE_REQ      = 0xf0000014;
    public static final int ENUM_EXT_CMD_GET_EXTRACT_FACE_FEATURE_RESP     = 0xf0010015;
    public static final int ENUM_EXT_CMD_GET_AI_INPUT_IMAGE_SIZE_REQ       = 0xf0000013; //ai算法输入图片大小请求
    public static final int ENUM_EXT_CMD_GET_AI_INPUT_IMAGE_SIZE_RESP      = 0xf0010014; //ai算法输入图片大小回复



    //cms操作命令
    public static final char CMD_CMS_SMART_GATEWAY_SUB_DEV  = 0x00df;

    //传递专用数据包
    public static final char CMD_CMS_SMART_CTRL  = 0xa107;
    /**
     * Like CONFIG_SENSETIME_DATA_MAGIC it has the upper half 0xFACE and is negative as an int:
     * 0xFACEBAAF is 4207852207 unsigned, or -87115089 signed; the two values differ only in the
     * low half, 0xBAAF against 0xB0D1.
     */
    public static final int   FLAG_HEADER_JS = 0xFACEBAAF;


    /**
     * Success is 0 and the named failures are -1 downward without a gap, so code < 0 covers every
     * failure named here and no positive code is named.
     */
    public static final int    ACK_ERROR_SUCCESS            = 0;    //成功
    public static final int    ACK_ERROR_FAILURE            = -1;   //失败
    public static final int    ACK_ERROR_STR_OVER_LENGTH    = -2;   //超出字符串最大长度
    public static final int    ACK_ERROR_STR_LOW_LENGTH     = -3;   //低于字符最小长度
    public static final int    ACK_ERROR_STR_EQUAL_LENGTH   = -4;   //字符长度不对
    public static final int    ACK_ERROR_INT_OVER_MAX       = -5;   //超过最大值
    public static final int    ACK_ERROR_INT_LOW_MIN        = -6;   //低于最小值
    public static final int    ACK_ERROR_TIME_FORMAT        = -7;   //时间格式错误
    public static final int    ACK_ERROR_DOMAIN_FORMAT      = -8;   //域名格式不对
    public static final int    ACK_ERROR_ARRAY_COUNT        = -9;   //数组大小超过最大值
    public static final int    ACK_ERROR_CODE_TIMEOUT       = -10;  //发送超时
    public static final int    ACK_ERROR_SUPPORT            = -11;  //不支持此功能

    /**
     * Carries on from ACK_ERROR_SUPPORT at -11 with no gap, which makes -16 the lowest named code.
     */
    public static final int    ACK_ERROR_COMMUNICATION      = -12;  //通信失败
    public static final int    ACK_ERROR_OFFLINE            = -13;  //离线
    public static final int    ACK_ERROR_NO_PRIVAGE         = -14;  //没有权限
    public static final int    ACK_ERROR_NO_USER            = -15;  //没有此用户
    public static final int    ACK_ERROR_PASSWORD           = -16;  //密码错误




    //android和hostandroid之间通信
    public static final int ANDROID_HOST_CMD_REQ_AREA_LIST = 33;//查询主机区域列表
    /**
     * Starting with the area-list entry just above, these numbers group by hex high nibble: 33 to
     * 36 are 0x21 to 0x24, 49 to 55 are 0x31 to 0x37 with 52 unnamed, 81 to 87 are 0x51 to 0x57,
     * and 112 to 114 are 0x70 to 0x72.
     */
    public static final int ANDROID_HOST_CMD_REQ_ADD_AREA = 34;//添加区域
    public static final int ANDROID_HOST_CMD_REQ_REMORE_AREA = 35;//删除区域
    public static final int ANDROID_HOST_CMD_REQ_EDIT_AREA = 36;//编辑区域
    public static final int ANDROID_HOST_CMD_REQ_AREA_DEV_LIST = 49;//区域探头列表
    public static final int ANDROID_HOST_CMD_REQ_ADD_DEV = 50;//添加区域入侵探头
    public static final int ANDROID_HOST_CMD_REQ_REMORE_AREA_DEV = 51;//删除区域入侵探头
    public static final int ANDROID_HOST_CMD_REQ_START_SEARCH = 53;//开始搜索
    public static final int ANDROID_HOST_CMD_REQ_STOP_SEARCH = 54;//停止搜索
    public static final int ANDROID_HOST_CMD_SELECT_NEW_DEV = 55;//下载完成后安排新探头位置
    public static final int ANDROID_HOST_CMD_REQ_VIDEO_LIST = 81;//查询主机绑定的cms列表
    public static final int ANDROID_HOST_CMD_REQ_BIND_VIDEO_CH=82;//绑定cms通道
    public static final int ANDROID_HOST_CMD_REQ_UNBIND_VIDEO_CH=83;//解绑定cms通道
    public static final int ANDROID_HOST_CMD_REQ_EDIT_VIDEO_CH=84;//编辑cms通道信息
    public static final int ANDROID_HOST_CMD_REQ_SEARCH_VIDEO_START=85;//开始搜索录像
    public static final int ANDROID_HOST_CMD_REQ_SEARCH_VIDEO_END=86;//录像搜索结束
    public static final int ANDROID_HOST_CMD_REQ_SEARCH_VIDEO_RESULT=87;//录像搜索结果
    /**
     * Arm, stay and disarm come in the same order here, 112 to 114, as JSON_ONE_KEY_ARM to
     * JSON_ONE_KEY_DISARM at 1601 to 1603, so adding 1489 maps one to the other, e.g. 113 + 1489 =
     * 1602.
     */
    public static final int ANDROID_HOST_CMD_REQ_ONE_CLICK_ARM = 112;//布防
    public static final int ANDROID_HOST_CMD_REQ_ONE_CLICK_STAY = 113;//留守
    public static final int ANDROID_HOST_CMD_REQ_ONE_CLICK_DISARM = 114;//撤防


    /********************************************************************/
    //State:状态, Req:请求，Ack:返回

    public static final int JSON_ALARM = 1000;      //报警输出

    /**
     * Most JSON groups have a base ending in 00 with members numbered from base + 1, and for those
     * 1105 / 100 * 100 gives JSON_AREA 1100. JSON_USER at 1080 is the exception: 1081 / 100 * 100
     * gives 1000, which is JSON_ALARM, so integer division cannot recover every group.
     */
    public static final int JSON_AREA = 1100;
    public static final int     JSON_AREA_LIST = 1101;
    public static final int     JSON_AREA_ADD = 1102;
    public static final int     JSON_AREA_DEL = 1103;
    public static final int     JSON_AREA_EDIT = 1104;
    public static final int     JSON_AREA_CTRL = 1105;
    public static final int     JSON_AREA_STATUS_LIST = 1106;
    public static final int     JSON_AREA_GET_ALARM_MODE = 1107;
    public static final int     JSON_AREA_SET_ALARM_MODE = 1108;
    /**
     * These JSON_CMD_REQ_AREA names repeat the values 1101 to 1104 above, so each pair is one
     * code, and since Java rejects duplicate case labels, a switch can list only one name of each
     * pair.
     */
    public static final int JSON_CMD_REQ_AREA_LIST = 1101;
    public static final int JSON_CMD_REQ_AREA_ADD = 1102;
    public static final int JSON_CMD_REQ_AREA_DEL = 1103;
    public static final int JSON_CMD_REQ_AREA_EDIT = 1104;

    public static final int JSON_DEV = 1200;
    public static final int     JSON_DEV_LIST = 1201;
    public static final int     JSON_DEV_ADD = 1202;
    public static final int     JSON_DEV_DEL = 1203;
    public static final int     JSON_DEV_EDIT = 1204;
    public static final int     JSON_DEV_SEARCH_S = 1205;
    public static final int     JSON_DEV_SEARCH_E = 1206;
    public static final int     JSON_DEV_SEARCH_R = 1207;
    public static final int     JSON_DEV_SEARCH_O = 1208;   //搜索操作类(探测即捕获/匹配）
    public static final int     JSON_DEV_GET_INFO = 1209;   //向设备获取(远程模式)
    public static final int     JSON_DEV_GET_ADVANCED = 1210;
    public static final int     JSON_DEV_SET_ADVANCED = 1211;
    /**
     * These aliases repeat nine of the eleven device values 1201 to 1211, leaving 1208 and 1209
     * without a JSON_CMD name; the advanced pair drops REQ from its name yet still equals 1210 and
     * 1211.
     */
    public static final int JSON_CMD_REQ_DEV_LIST = 1201;
    public static final int JSON_CMD_REQ_DEV_ADD = 1202;
    public static final int JSON_CMD_REQ_DEV_DEL = 1203;
    public static final int JSON_CMD_REQ_DEV_EDIT = 1204;
    public static final int JSON_CMD_REQ_DEV_SEARCH_S = 1205;
    public static final int JSON_CMD_REQ_DEV_SEARCH_E = 1206;
    public static final int JSON_CMD_REQ_DEV_SEARCH_R = 1207;
    public static final int JSON_CMD_DEV_GET_ADVANCED = 1210;
    public static final int JSON_CMD_DEV_SET_ADVANCED = 1211;

    /**
     * JSON_CMD_SWITCH_CTRL_EX repeats 1402 below, so it and JSON_SWITCH_CTRL_EX are one code; the
     * scene group that follows has the lower base 1300 although it is declared later.
     */
    public static final int JSON_SWITCH = 1400;
    public static final int     JSON_SWITCH_CTRL = 1401;
    public static final int     JSON_SWITCH_CTRL_EX = 1402;
    public static final int JSON_CMD_SWITCH_CTRL_EX = 1402;

    public static final int JSON_SCENE = 1300;
    public static final int     JSON_SCENE_LIST = 1301;
    public static final int     JSON_SCENE_CTRL = 1302;
    public static final int     JSON_SCENE_DEL = 1303;
    /**
     * Item list, add and edit sit at 1304 to 1306, while the per-kind item codes at the end of the
     * class use the 1310s, 1320s and 1330s.
     */
    public static final int     JSON_SCENE_ITEM_LIST = 1304;
    public static final int     JSON_SCENE_ITEM_ADD = 1305;
    public static final int     JSON_SCENE_ITEM_EDIT = 1306;

    /**
     * With its base at 1080, the user group's members 1081 to 1084 sit inside the 1000s next to
     * JSON_ALARM rather than in a hundred block of their own.
     */
    public static final int JSON_USER = 1080;
    public static final int     JSON_USER_LIST = 1081;
    public static final int     JSON_USER_ADD = 1082;
    public static final int     JSON_USER_DEL = 1083;
    public static final int     JSON_USER_EDIT = 1084;

    public static final int JSON_VIDEO = 1500;
    public static final int     JSON_VIDEO_LIST = 1501;
    public static final int     JSON_VIDEO_BIND = 1502;
    public static final int     JSON_VIDEO_UNBIND = 1503;
    public static final int     JSON_VIDEO_EDIT = 1504;
    public static final int     JSON_VIDEO_SEARCH_S = 1505;
    public static final int     JSON_VIDEO_SEARCH_E = 1506;
    public static final int     JSON_VIDEO_SEARCH_R = 1507;
    public static final int     JSON_VIDEO_SEARCH_A = 1508;
    public static final int     JSON_VIDEO_CREATE = 1509;
    public static final int     JSON_VIDEO_CANCEL = 1510;
    public static final int     JSON_VIDEO_GET_INSTALL = 1511;
    public static final int     JSON_VIDEO_SET_INSTALL = 1512;
    public static final int     JSON_VIDEO_ENABLE = 1513;
    public static final int     JSON_VIDEO_SEARCH_WIFI = 1514;
    public static final int     JSON_VIDEO_CONFIG_WIFI = 1515;
    public static final int     JSON_VIDEO_GET_WIFI_INFO = 1516;

    public static final int JSON_ONE_KEY = 1600;
    public static final int     JSON_ONE_KEY_ARM = 1601;
    public static final int     JSON_ONE_KEY_STAY = 1602;
    public static final int     JSON_ONE_KEY_DISARM = 1603;
    public static final int     JSON_ONE_KEY_CLEAR = 1604;
    public static final int     JSON_ONE_KEY_HIGH_VOLTAGE = 1605;
    public static final int     JSON_ONE_KEY_LOW_VOLTAGE = 1606;
    public static final int     JSON_ONE_KEY_ALARM = 1607;
    /**
     * The JSON_CMD_ONE_KEY names repeat 1601 to 1607 one for one, each equal to the JSON_ONE_KEY
     * name with the same suffix.
     */
    public static final int JSON_CMD_ONE_KEY_ARM = 1601;
    public static final int JSON_CMD_ONE_KEY_STAY = 1602;
    public static final int JSON_CMD_ONE_KEY_DISARM = 1603;
    public static final int JSON_CMD_ONE_KEY_CLEAR = 1604;
    public static final int JSON_CMD_ONE_KEY_HIGH_VOLTAGE = 1605;
    public static final int JSON_CMD_ONE_KEY_LOW_VOLTAGE = 1606;
    public static final int JSON_CMD_ONE_KEY_ALARM = 1607;

    public static final int JSON_ACCESS = 1700;
    public static final int     JSON_ACCESS_ADD_INDEX = 1701;
    public static final int     JSON_ACCESS_DEL_INDEX = 1702;
    public static final int     JSON_ACCESS_EDIT_INDEX = 1703;
    public static final int     JSON_ACCESS_SEARCH_INDEX = 1704;
    public static final int     JSON_ACCESS_ADD_USER = 1705;
    public static final int     JSON_ACCESS_DEL_USER = 1706;
    public static final int     JSON_ACCESS_EDIT_USER = 1707;
    public static final int     JSON_ACCESS_SEARCH_USER = 1708;
    public static final int     JSON_ACCESS_EDIT_GROUP = 1709;
    public static final int     JSON_ACCESS_SEARCH_GROUP = 1710;
    public static final int     JSON_ACCESS_EDIT_TIME = 1711;
    public static final int     JSON_ACCESS_SEARCH_TIME = 1712;
    public static final int     JSON_ACCESS_REMOTE_OPEN = 1713;
    public static final int     JSON_ACCESS_SEARCH_USER_LIST = 1714;
    public static final int     JSON_ACCESS_RECORD_FINGER = 1715;

    /**
     * Fence codes fill 1801 to 1814 with no gap, and the JSON_CMD_FENCE names below repeat all
     * fourteen. Up to 1808 each get is odd and its set the next even number, e.g. GET_MODE 1807
     * and SET_MODE 1808; 1809 to 1812 break the pairing, and 1813 and 1814 resume it.
     */
    public static final int JSON_FENCE = 1800;
    public static final int     JSON_FENCE_GET_ZONE_SETTING = 1801;
    public static final int     JSON_FENCE_SET_ZONE_SETTING = 1802;
    public static final int     JSON_FENCE_GET_PARA = 1803;
    public static final int     JSON_FENCE_SET_PARA = 1804;
    public static final int     JSON_FENCE_GET_TIMER_CHANGE = 1805;
    public static final int     JSON_FENCE_SET_TIMER_CHANGE = 1806;
    public static final int     JSON_FENCE_GET_MODE = 1807;
    public static final int     JSON_FENCE_SET_MODE = 1808;
    public static final int     JSON_FENCE_GET_STATUS = 1809;
    public static final int     JSON_FENCE_GET_LOG = 1810;
    public static final int     JSON_FENCE_SEARCH = 1811;
    public static final int     JSON_FENCE_MODILY_ADDRESS = 1812;
    public static final int     JSON_FENCE_GET_ARAE_STATUS = 1813;
    public static final int     JSON_FENCE_SET_AREA_STATUS = 1814;
    public static final int JSON_CMD_FENCE_GET_ZONE_SETTING = 1801;
    public static final int JSON_CMD_FENCE_SET_ZONE_SETTING = 1802;
    public static final int JSON_CMD_FENCE_GET_PARA = 1803;
    public static final int JSON_CMD_FENCE_SET_PARA = 1804;
    public static final int JSON_CMD_FENCE_GET_TIMER_CHANGE = 1805;
    public static final int JSON_CMD_FENCE_SET_TIMER_CHANGE = 1806;
    public static final int JSON_CMD_FENCE_GET_MODE = 1807;
    public static final int JSON_CMD_FENCE_SET_MODE = 1808;
    public static final int JSON_CMD_FENCE_GET_STATUS = 1809;
    public static final int JSON_CMD_FENCE_GET_LOG = 1810;
    public static final int JSON_CMD_FENCE_SEARCH = 1811;
    public static final int JSON_CMD_FENCE_MODILY_ADDRESS = 1812;
    public static final int JSON_CMD_FENCE_GET_ARAE_STATUS = 1813;
    public static final int JSON_CMD_FENCE_SET_AREA_STATUS = 1814;



    /**
     * Host codes pair an odd get with the next even set from 1901 and 1902 through 1917 and 1918,
     * e.g. GET_ZONE 1907 and SET_ZONE 1908; the last two, 1919 and 1920, are both gets without a
     * set.
     */
    public static final int JSON_HOST = 1900;
    public static final int     JSON_HOST_GET_REMOTE = 1901;
    public static final int     JSON_HOST_SET_REMOTE = 1902;
    public static final int     JSON_HOST_GET_SENSOR = 1903;
    public static final int     JSON_HOST_SET_SENSOR = 1904;
    public static final int     JSON_HOST_GET_SWITCH = 1905;    //获取所有开关
    public static final int     JSON_HOST_SET_SWITCH = 1906;
    public static final int     JSON_HOST_GET_ZONE = 1907;
    public static final int     JSON_HOST_SET_ZONE = 1908;
    public static final int     JSON_HOST_GET_ZONE_INFO = 1909;
    public static final int     JSON_HOST_SET_ZONE_INFO = 1910;
    public static final int     JSON_HOST_GET_BYWAY = 1911;
    public static final int     JSON_HOST_SET_BYWAY = 1912;
    public static final int     JSON_HOST_GET_AREA_TIMER = 1913;//获取区域布撤防定时器
    public static final int     JSON_HOST_SET_AREA_TIMER = 1914;
    public static final int     JSON_HOST_GET_SWITCH_TIMER = 1915;
    public static final int     JSON_HOST_SET_SWITCH_TIMER = 1916;
    public static final int     JSON_HOST_GET_SWITCH_RELATE = 1917;
    public static final int     JSON_HOST_SET_SWITCH_RELATE = 1918;
    public static final int     JSON_HOST_GET_SWITCH_STATUS = 1919; //获取所有开关状态
    public static final int     JSON_HOST_GET_LOG = 1920; //日志获取


    /**
     * IoT JSON codes 5000 to 5007 form one gapless run, and JSON_IOT_STORAGE stands apart at 5100,
     * as HEADER_IOT_STORAGE stands at 4400 rather than next to 4004.
     */
    public static final int JSON_IOT_REGIST = 5000;
    public static final int JSON_IOT_ALARM = 5001;
    public static final int JSON_IOT_NOTICE = 5002;
    public static final int JSON_IOT_STATUS = 5003;
    public static final int JSON_IOT_FACE_RECOGNITION = 5004;
    public static final int JSON_IOT_HUMAN_RECOGNITION = 5005;
    public static final int JSON_IOT_AREA = 5006;
    public static final int JSON_IOT_OBJECT_RECOGNITION = 5007;

    public static final int JSON_IOT_STORAGE = 5100;

    /**
     * Push codes fill 9000 to 9009 with no gap, and no other code here falls in that range, so a
     * test of 9000 to 9009 selects exactly these ten.
     */
    public static final int JSON_PUSH_REGIST = 9000;
    public static final int JSON_PUSH_ALARM = 9001;
    public static final int JSON_PUSH_ONLINE = 9002;
    public static final int JSON_PUSH_STATUS = 9003;
    public static final int JSON_PUSH_FACE_PIC = 9004;
    public static final int JSON_PUSH_PASSWORD_MODIFY = 9005;
    public static final int JSON_PUSH_PERMISSION_MODIFY = 9006;
    public static final int JSON_PUSH_ACCOUNT_DEL = 9007; //帐户删除推送
    public static final int JSON_PUSH_RECEIVE_ALARM = 9008;
    public static final int JSON_PUSH_ONE_KEY_AREA_CTRL = 9009;


    /**
     * 1162 lies numerically in the 1100 area block though its name is not an area one, so 1162 /
     * 100 * 100 maps it to JSON_AREA; JSON_ONE_KEY_DEFAULT_CO below is exactly 2000 higher at
     * 3162.
     */
    public static final int JSON_ONE_KEY_ALARM_CO = 1162;

    public static final int JSON_ONE_KEY_DEFAULT_CO = 3162;

    public static final int JSON_SERVER_CRYPT = 6000;
    public static final int JSON_SERVER_DEV_AUTH = 6001;
    public static final int JSON_SERVER_CLIENT_AUTH = 6002;

    /**
     * Declaration order is not value order: add, query, edit, del and count are 8499, 8496, 8497,
     * 8498 and 8495, so the area operations fill 8495 to 8499 and JSON_SERVER_ADD_DEV continues at
     * 8500.
     */
    public static final int JSON_SERVER_ADD_AREA = 8499;
    public static final int JSON_SERVER_QUERY_AREA = 8496;
    public static final int JSON_SERVER_EDIT_AREA = 8497;
    public static final int JSON_SERVER_DEL_AREA = 8498;
    public static final int JSON_SERVER_COUNT_AREA = 8495;

    /**
     * Device operations fill 8500 to 8504, again out of declaration order, and with the timer,
     * simple-query, SMS, detail and pre-distribute codes declared further on, 8495 through 8514 is
     * one gapless run of twenty codes.
     */
    public static final int JSON_SERVER_ADD_DEV = 8500;
    public static final int JSON_SERVER_QUERY_DEV = 8504;
    public static final int JSON_SERVER_EDIT_DEV = 8502;
    public static final int JSON_SERVER_DEL_DEV = 8501;
    public static final int JSON_SERVER_COUNT_DEV = 8503;

    /**
     * In both timer pairs the get has the lower number, 8505 before 8506 and 8508 before 8509, the
     * reverse of their declaration order.
     */
    public static final int JSON_SERVER_SET_ALARM_TIMER_DEV = 8506;
    public static final int JSON_SERVER_GET_ALARM_TIMER_DEV = 8505;
    public static final int JSON_SERVER_SET_ALARM_TIMER_ONE = 8509;
    public static final int JSON_SERVER_GET_ALARM_TIMER_ONE = 8508;
    public static final int JSON_SERVER_QUERY_DEV_SIMPLE = 8507;

    public static final int JSON_SERVER_RESET_PWD = 8702;

    /**
     * Account codes fill 8520 to 8524; the club filter pair at 8528 and 8529, the function query
     * at 8530 and the alarm-state edit at 8531 follow, with 8525 to 8527 unnamed.
     */
    public static final int JSON_SERVER_ADD_ACCOUNT = 8520;
    public static final int JSON_SERVER_DEL_ACCOUNT = 8521;
    public static final int JSON_SERVER_EDIT_ACCOUNT = 8522;
    public static final int JSON_SERVER_COUNT_ACCOUNT = 8523;
    public static final int JSON_SERVER_QUERY_ACCOUNT = 8524;
    public static final int JSON_SERVER_GET_FUNCTION = 8530;

    public static final int JSON_SERVER_GET_SMS_PHONE = 8510;
    public static final int JSON_SERVER_SET_SMS_PHONE = 8511;

    public static final int JSON_SERVER_DAY_ALARM = 8487;

    public static final int JSON_SERVER_SET_CLUB_FILTER = 8529;
    public static final int JSON_SERVER_GET_CLUB_FILTER = 8528;
    /**
     * The one-key timer 8599, one-key control 8600 and the club codes 8601 and 8602 form a gapless
     * run of four across the 8600 boundary.
     */
    public static final int JSON_SERVER_ONE_KEY_TIMER = 8599;
    public static final int JSON_SERVER_ONE_KEY_CTRL = 8600;
    public static final int JSON_SERVER_CLUB_SURE_SEND = 8601;
    public static final int JSON_SERVER_CLUB_DEL_DEV   = 8602;

    /**
     * Count and query alarm at 8488 and 8489 follow JSON_SERVER_DAY_ALARM 8487, just below the
     * area run that starts at 8495, while the alarm-state edit sits far off at 8531.
     */
    public static final int JSON_SERVER_COUNT_ALARM = 8488;
    public static final int JSON_SERVER_QUERY_ALARM = 8489;
    public static final int JSON_SERVER_EDIT_ALARM_STATE = 8531;

    /**
     * Third-party codes fill 8100 to 8106 with no gap though declared out of order, and they are
     * the only codes in the 8100s.
     */
    public static final int JSON_THIRD_QUERY_ZONE_POS = 8101;
    public static final int JSON_THIRD_DEL_ZONE_POS = 8104;
    public static final int JSON_THIRD_ADD_ZONE_POS = 8102;
    public static final int JSON_THIRD_EDIT_ZONE_POS = 8103;
    public static final int JSON_THIRD_GET_USER_TYPE = 8100;
    public static final int JSON_THIRD_QUERY_ZONE_MAP = 8105;
    public static final int JSON_THIRD_QUERY_TERMINAL_IMAGE = 8106;
    public static final int JSON_SERVER_DO_PRE_DISTRIBUTE = 8514;

    //详细信息
    public static final int JSON_SERVER_GET_DEV_INFO_DETALI = 8512;
    public static final int JSON_SERVER_SET_DEV_INFO_DETALI = 8513;

    /**
     * Auth and storage codes fill 8700 to 8706 with no gap, spread over this group, the two lines
     * after it (8701, 8703) and JSON_SERVER_RESET_PWD 8702 further up.
     */
    public static final int JSON_SERVER_QUERY_AUTH = 8700;
    public static final int JSON_SERVER_AUTH_STORAGE = 8704;
    public static final int JSON_SERVER_AUTH_UPDATE = 8705;
    public static final int JSON_SERVER_QUERY_STORAGE = 8706;

    public static final int JSON_SERVER_GET_SECURITY_CODE = 8701;
    public static final int JSON_SERVER_GET_RELAY_INFO = 8703;


    //iOT_DEV
    public static final int JSON_CMD_GET_NETWORK = 7001;
    /**
     * From JSON_CMD_GET_NETWORK 7001 just above through 7072, every get is odd and its set the
     * next even number, so within this range a set is get + 1 and (code & 1) == 1 marks a get,
     * e.g. GET_NTP 7013 and SET_NTP 7014.
     */
    public static final int JSON_CMD_SET_NETWORK = 7002;
    public static final int JSON_CMD_GET_PLATFORM = 7003;
    public static final int JSON_CMD_SET_PLATFORM = 7004;
    public static final int JSON_CMD_GET_TIME = 7005;
    public static final int JSON_CMD_SET_TIME = 7006;
    public static final int JSON_CMD_GET_EMAIL = 7007;
    public static final int JSON_CMD_SET_EMAIL = 7008;
    public static final int JSON_CMD_GET_SMS = 7009;
    public static final int JSON_CMD_SET_SMS = 7010;
    public static final int JSON_CMD_GET_SIA = 7011;
    public static final int JSON_CMD_SET_SIA = 7012;
    public static final int JSON_CMD_GET_NTP = 7013;
    public static final int JSON_CMD_SET_NTP = 7014;
    public static final int JSON_CMD_GET_MAINTENANCE = 7015;
    public static final int JSON_CMD_SET_MAINTENANCE = 7016;
    public static final int JSON_CMD_GET_WIFI_AP = 7017;
    public static final int JSON_CMD_SET_WIFI_AP = 7018;
    public static final int JSON_CMD_GET_MOBILE_NET = 7019;
    public static final int JSON_CMD_SET_MOBILE_NET = 7020;
    public static final int JSON_CMD_GET_ALARM_PARA = 7021;
    public static final int JSON_CMD_SET_ALARM_PARA = 7022;
    public static final int JSON_CMD_GET_TEL = 7023;
    public static final int JSON_CMD_SET_TEL = 7024;
    public static final int JSON_CMD_GET_VIDEO_LOSS = 7025;
    public static final int JSON_CMD_SET_VIDEO_LOSS = 7026;
    public static final int JSON_CMD_GET_VIDEO_COLOR= 7027;
    public static final int JSON_CMD_SET_VIDEO_COLOR= 7028;
    public static final int JSON_CMD_GET_HUMAN_DETECT_PARA = 7029;  //人体检测参数
    public static final int JSON_CMD_SET_HUMAN_DETECT_PARA = 7030;  //人体检测参数
    public static final int JSON_CMD_GET_MASTER_PWD = 7031;
    public static final int JSON_CMD_SET_MASTER_PWD = 7032;
    public static final int JSON_CMD_GET_SEND_BY = 7033;  //联动设备
    public static final int JSON_CMD_SET_SEND_BY = 7034;  //联动设备
    public static final int JSON_CMD_GET_WIFI_STA = 7035;
    public static final int JSON_CMD_SET_WIFI_STA = 7036;
    public static final int JSON_CMD_GET_ENCODE = 7037;
    public static final int JSON_CMD_SET_ENCODE = 7038;
    public static final int JSON_CMD_GET_OSD = 7039;
    public static final int JSON_CMD_SET_OSD = 7040;
    public static final int JSON_CMD_GET_MASK_PARA = 7041;
    public static final int JSON_CMD_SET_MASK_PARA = 7042;
    public static final int JSON_CMD_GET_MOTION_PARA = 7043;
    public static final int JSON_CMD_SET_MOTION_PARA = 7044;
    public static final int JSON_CMD_GET_TIMER_COLOR = 7045;
    public static final int JSON_CMD_SET_TIMER_COLOR = 7046;
    public static final int JSON_CMD_GET_POE_INFO = 7047;
    public static final int JSON_CMD_SET_POE_INFO = 7048;
    public static final int JSON_CMD_GET_TEL_ALARM_CENTER = 7049;
    public static final int JSON_CMD_SET_TEL_ALARM_CENTER = 7050;
    public static final int JSON_CMD_GET_DEV_VOLUME = 7051;
    public static final int JSON_CMD_SET_DEV_VOLUME = 7052;
    public static final int JSON_CMD_GET_ENCODE_VIDEO= 7053;
    public static final int JSON_CMD_SET_ENCODE_VIDEO= 7054;
    public static final int JSON_CMD_GET_AUTH_INFO= 7055;
    public static final int JSON_CMD_SET_AUTH_INFO= 7056;
    public static final int JSON_CMD_GET_CHECK_AI_RULE= 7057;
    public static final int JSON_CMD_SET_CHECK_AI_RULE= 7058;
    public static final int JSON_CMD_GET_CHECK_AREA_LINE= 7059;
    public static final int JSON_CMD_SET_CHECK_AREA_LINE= 7060;

    /**
     * These repeat six values above, 7001, 7002, 7011, 7012, 7021 and 7022, so they are the same
     * codes as the network, SIA and alarm-parameter pairs and cannot share a switch with them.
     */
    public static final int JSON_CMD_DEV_GET_NETWORK = 7001;
    public static final int JSON_CMD_DEV_SET_NETWORK = 7002;
    public static final int JSON_CMD_DEV_GET_SIA = 7011;
    public static final int JSON_CMD_DEV_SET_SIA = 7012;
    public static final int JSON_CMD_DEV_GET_ALARM_PARA = 7021;
    public static final int JSON_CMD_DEV_SET_ALARM_PARA = 7022;


    /**
     * The run resumes at 7061 right after 7060, so 7001 to 7072 has no gap across the alias block
     * in between.
     */
    public static final int JSON_CMD_GET_ALARM_OUT = 7061;
    public static final int JSON_CMD_SET_ALARM_OUT = 7062;
    public static final int JSON_CMD_GET_EMERGENCY_PHONE_PARA= 7063;
    public static final int JSON_CMD_SET_EMERGENCY_PHONE_PARA= 7064;
    public static final int JSON_CMD_GET_POE_NET_PARA= 7065;
    public static final int JSON_CMD_SET_POE_NET_PARA= 7066;
    public static final int JSON_CMD_GET_IMAGE_PARAM= 7067;
    public static final int JSON_CMD_SET_IMAGE_PARAM= 7068;
    public static final int JSON_CMD_GET_IRCUT_PARAM= 7069;
    public static final int JSON_CMD_SET_IRCUT_PARAM= 7070;
    public static final int JSON_CMD_GET_ARMING_SCHEDULE= 7071;
    public static final int JSON_CMD_SET_ARMING_SCHEDULE= 7072;

    /**
     * For the four kinds that have one, the close code is the open code plus 7, e.g.
     * REAL_VIDEO_OPEN 7201 gives REAL_VIDEO_CLOSE 7208 and PLAYBACK_OPEN 7204 gives 7211; the
     * alarm video, face picture and alarm picture requests, 7205 to 7207, have no close code.
     */
    public static final int JSON_CMD_REQ_REAL_VIDEO_OPEN = 7201;
    public static final int JSON_CMD_REQ_REAL_AUDIO_OPEN = 7202;
    public static final int JSON_CMD_REQ_TALKBACK_OPEN = 7203;
    public static final int JSON_CMD_REQ_PLAYBACK_OPEN = 7204;
    public static final int JSON_CMD_REQ_ALARM_VIDEO = 7205;
    public static final int JSON_CMD_REQ_FACE_PIC = 7206;
    public static final int JSON_CMD_REQ_ALARM_PIC = 7207;

    public static final int JSON_CMD_REQ_REAL_VIDEO_CLOSE = 7208;
    public static final int JSON_CMD_REQ_REAL_AUDIO_CLOSE = 7209;
    public static final int JSON_CMD_REQ_TALKBACK_CLOSE = 7210;
    public static final int JSON_CMD_REQ_PLAYBACK_CLOSE = 7211;


    /**
     * Stream codes do not follow the request codes at a fixed offset: REAL_VIDEO_OPEN 7201 pairs
     * by name with STREAM_VIDEO 7301, a step of 100, but TALKBACK_OPEN 7203 with STREAM_TALKBACK
     * 7302, a step of 99, since no audio stream code sits between them.
     */
    public static final int JSON_CMD_STREAM_VIDEO = 7301;
    public static final int JSON_CMD_STREAM_TALKBACK = 7302;
    public static final int JSON_CMD_STREAM_PLAYBACK = 7303;
    public static final int JSON_CMD_STREAM_ALARM_VIDEO = 7304;
    public static final int JSON_CMD_STREAM_FACE_PIC = 7305;
    public static final int JSON_CMD_STREAM_ALARM_PIC = 7306;

    public static final int JSON_CMD_LOCAL_LOGIN = 7400;    //局域网登陆
    public static final int JSON_CMD_LOCAL_FACE_PIC = 7401;
    public static final int JSON_CMD_LOCAL_ALARM_PIC = 7402;

    public static final int JSON_CMD_LOCAL_SEARCH_DEV = 7501;       //局域网搜索设备
    public static final int JSON_CMD_LOCAL_EDIT_DEV_NET = 7502;     //局域网查看编辑设备网络
    public static final int JSON_CMD_LOCAL_EDIT_DEV_PARA = 7503;    //局域网查看编辑设备参数


    /**
     * Device operation codes fill 7101 to 7125 with no gap, even though 7123 to 7125 are declared
     * before 7106; 7126 is not used.
     */
    public static final int JSON_CMD_GET_VERSION= 7101;
    public static final int JSON_CMD_CHECK_UPGRADE= 7102;   //是否升级
    public static final int JSON_CMD_SURE_UPGRADE = 7103;   //确认升级
    public static final int JSON_CMD_TRIGGER_WARNING = 7104;    //触发启动报警器
    public static final int JSON_CMD_CHECK_WARNING = 7105;      //检测报警器状态

    public static final int JSON_CMD_FORCE_CTRL_STATUS = 7123;      //强制修改报警状态
    public static final int JSON_CMD_GET_DEV_INFO = 7124;     //获取设备基本信息
    public static final int JSON_CMD_GET_VIDEO_STATUS = 7125;     //获取视频状态

    public static final int JSON_CMD_RESET_FACTORY = 7106;  //恢复出厂
    public static final int JSON_CMD_REBOOT = 7107;         //重启
    public static final int JSON_CMD_SHUTDOWN = 7108;       //关机

    public static final int JSON_CMD_GET_HARD_DISK_LIST = 7109;     //磁盘信息
    public static final int JSON_CMD_FORMAT_HARD_DISK = 7110;
    public static final int JSON_CMD_SYNC_TIME = 7111;

    public static final int JSON_CMD_GET_LOG_ALARM = 7112;  //日志
    public static final int JSON_CMD_GET_LOG_CTRL = 7113;
    public static final int JSON_CMD_GET_LOG_SYSTEM = 7114;

    /**
     * These JSON playback numbers are distinct from the char playback words CMD_PLAYBACK_PLAY and
     * CMD_PLAYBACK_STOP, which as ints are 39171 and 39173.
     */
    public static final int JSON_CMD_GET_PLAYBACK_DAY = 7115;
    public static final int JSON_CMD_GET_PLAYBACK_TIME_AXIS = 7116; //获取录像回放时间轴
    public static final int JSON_CMD_GET_PLAYBACK_FILE_LIST = 7117;     //查询录像文件列表

    public static final int JSON_CMD_SET_PTZ = 7118;    //云台控制
    public static final int JSON_CMD_GET_CID = 7119;    //获取cid

    public static final int JSON_CMD_GET_SYNC_MSG_INFO = 7120;
    public static final int JSON_CMD_GET_SYNC_TIME_STATUS = 7121;
    public static final int JSON_CMD_GET_DEV_DETAIL = 7122;

    /**
     * Item codes follow a pattern: list is 131x, add 132x and edit 133x, with the units digit 0
     * for timer, 1 for trigger and 2 for manual, e.g. edit manual is 1332.
     */
    public static final int JSON_SCENE_ITEM_ADD_TIMER = 1320;
    /**
     * TRIGGER and RELATE share 1321, as they share 1331 and 1311 below, so a receiver sees one
     * code for both names and a switch can list only one of them.
     */
    public static final int JSON_SCENE_ITEM_ADD_TRIGGER =1321;
    public static final int JSON_SCENE_ITEM_ADD_RELATE = 1321;
    public static final int JSON_SCENE_ITEM_ADD_MANUAL = 1322;

    public static final int JSON_SCENE_ITEM_EDIT_TIMER = 1330;
    public static final int JSON_SCENE_ITEM_EDIT_TRIGGER =1331;
    public static final int JSON_SCENE_ITEM_EDIT_RELATE = 1331;
    public static final int JSON_SCENE_ITEM_EDIT_MANUAL = 1332;

    public static final int JSON_SCENE_ITEM_LIST_TIMER = 1310;
    public static final int JSON_SCENE_ITEM_LIST_TRIGGER =1311;
    public static final int JSON_SCENE_ITEM_LIST_RELATE = 1311;
    public static final int JSON_SCENE_ITEM_LIST_MANUAL = 1312;

}

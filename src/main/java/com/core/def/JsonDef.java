/*
 * Holds the integer codes that tag each JSON message type exchanged by the program; the class
 * declares only public static final int constants, no methods and no state. Codes are grouped by
 * module: most groups have a round base value such as 1200 or 1500, with operations numbered just
 * above it. Because every value is a compile-time constant, it can serve as a switch case label
 * and is copied into the classes that use it, so changing a number here requires recompiling those
 * classes too. As declared, no two constants share a value, and any new code must keep it that
 * way.
 */
package com.core.def;

/**
 * 该类用于定义所有的JSON定义号
 */
public class JsonDef {

    /*
     *  用户模块（1080）
     */
    public static final int JSON_USER = 1080;
    /**
     * The user codes 1080–1084 fall inside the hundred that starts at JSON_ALARM (1000) and ends
     * below JSON_AREA (1100), so new alarm codes must not reuse 1080 to 1084.
     */
    public static final int JSON_USER_LIST = 1081;
    /**
     * The list, add, delete, edit order used here (1081–1084) recurs for devices (1201–1204) and
     * areas (1101–1104).
     */
    public static final int JSON_USER_ADD = 1082;
    public static final int JSON_USER_DEL = 1083;
    public static final int JSON_USER_EDIT = 1084;

    /**
     * Host query and set codes mostly come in odd/even pairs, such as 1901/1902 or 1915/1916, but
     * 1919 and 1920 are both queries. Declaration order is not numeric: 1919 is declared before
     * 1916, and 1913/1914 are declared last, so the whole group must be scanned to find its
     * highest value, which is 1920.
     */
    public static final int JSON_HOST = 1900;
    /*查询网络状态*/
    public static final int JSON_HOST_GET_REMOTE = 1901;
    /*设置配对状态*/
    public static final int JSON_HOST_SET_REMOTE = 1902;
    /*查询传感器列表*/
    public static final int JSON_HOST_GET_SENSOR = 1903;
    /*设置传感器列表*/
    public static final int JSON_HOST_SET_SENSOR = 1904;
    /*查询开关状态*/
    public static final int JSON_HOST_GET_SWITCH = 1905;
    /*设置开关状态*/
    public static final int JSON_HOST_SET_SWITCH = 1906;
    /*查询防区状态*/
    public static final int JSON_HOST_GET_ZONE = 1907;
    /*设置防区属性*/
    public static final int JSON_HOST_SET_ZONE = 1908;
    /*查询防区属性*/
    public static final int JSON_HOST_GET_ZONE_INFO = 1909;
    /*设置防区属性*/
    public static final int JSON_HOST_SET_ZONE_INFO = 1910;
    /*查询支路状态*/
    public static final int JSON_HOST_GET_BYWAY = 1911;
    /*设置支路属性*/
    public static final int JSON_HOST_SET_BYWAY = 1912;
    /*查询按键开关及继电器状态*/
    public static final int JSON_HOST_GET_SWITCH_STATUS = 1919;
    /*设置定时开关*/
    public static final int JSON_HOST_SET_SWITCH_TIMER = 1916;
    /*查询定时开关*/
    public static final int JSON_HOST_GET_SWITCH_TIMER = 1915;
    /*设置开关联动*/
    public static final int JSON_HOST_SET_SWITCH_RELATE = 1918;
    /*查询开关联动*/
    public static final int JSON_HOST_GET_SWITCH_RELATE = 1917;
    /*查询主机日志*/
    public static final int JSON_HOST_GET_LOG = 1920;

    /*查询区域时间表*/
    public static final int JSON_HOST_GET_AREA_TIMER = 1913;
    /*设置区域时间表*/
    public static final int JSON_HOST_SET_AREA_TIMER = 1914;

    /*
     *  设备，主要用于设备关键管理（1200）
     */

    public static final int JSON_DEV = 1200;
    /**
     * The search flow takes four consecutive codes: 1205 starts a search, 1206 leaves it, 1207
     * carries results and 1208 queries online state.
     */
    public static final int JSON_DEV_LIST = 1201;//设备列表
    public static final int JSON_DEV_ADD = 1202;//添加设备
    public static final int JSON_DEV_DEL = 1203;//删除设备
    public static final int JSON_DEV_EDIT = 1204;//编辑设备
    public static final int JSON_DEV_SEARCH_S = 1205;//搜索设备
    public static final int JSON_DEV_SEARCH_E = 1206;//退出搜索
    public static final int JSON_DEV_SEARCH_R = 1207;//搜索结果
    public static final int JSON_DEV_SEARCH_O = 1208;//在线查询
    public static final int JSON_DEV_GET_INFO = 1209;//查询设备详情
    /**
     * The advanced-settings pair keeps query on the lower value and set on the next one (1210 then
     * 1211), the same odd/even rule the host group uses.
     */
    public static final int JSON_DEV_GET_ADVANCED = 1210;//查询设备高级
    public static final int JSON_DEV_SET_ADVANCED = 1211;//设置设备高级

    /*
     *  视频，用于安防视频监控管理（1500）
     */
    public static final int JSON_VIDEO = 1500;
    /**
     * Video reuses the device layout for its first seven codes: list, then search start, exit and
     * result at 1505–1507, each 300 above its device counterpart (1205 + 300 = 1505). From 1508
     * onward the two groups diverge.
     */
    public static final int JSON_VIDEO_LIST = 1501;//设备列表
    public static final int JSON_VIDEO_BIND = 1502;//监控绑定
    public static final int JSON_VIDEO_UNBIND = 1503;//监控解绑
    public static final int JSON_VIDEO_EDIT = 1504;//编辑监控
    public static final int JSON_VIDEO_SEARCH_S = 1505;//搜索监控
    public static final int JSON_VIDEO_SEARCH_E = 1506;//退出搜索
    public static final int JSON_VIDEO_SEARCH_R = 1507;//搜索结果
    public static final int JSON_VIDEO_SEARCH_A = 1508;//在线更新搜索结果
    /**
     * Creation (1509) and cancellation (1510) are codes distinct from bind (1502) and unbind
     * (1503), so handlers keyed on one pair do not receive the other.
     */
    public static final int JSON_VIDEO_CREATE = 1509;//添加监控
    public static final int JSON_VIDEO_CANCEL = 1510;//取消绑定
    public static final int JSON_VIDEO_GET_INSTALL = 1511;//查询监控安装参数
    public static final int JSON_VIDEO_SET_INSTALL = 1512;//修改监控安装参数
    public static final int JSON_VIDEO_ENABLE = 1513;//判断监控是否可用
    /**
     * The three WiFi codes run 1514–1516, the highest values in the video group.
     */
    public static final int JSON_VIDEO_SEARCH_WIFI = 1514;//在线查询WiFi列表
    public static final int JSON_VIDEO_CONFIG_WIFI = 1515;//配置WiFi
    public static final int JSON_VIDEO_GET_WIFI_INFO = 1516;//查询WiFi信息

    /*
     *  场景，主要用于安防场景布撤防（1300）
     */
    public static final int JSON_SCENE = 1300;
    /**
     * Scene-level operations stay at 1301–1303, while per-item operations start at 1310 and use
     * their own numbering.
     */
    public static final int JSON_SCENE_LIST = 1301;//查询场景
    public static final int JSON_SCENE_CTRL = 1302;//控制场景
    public static final int JSON_SCENE_DEL = 1303;//删除场景

    /*查询场景子项*/
    public static final int JSON_SCENE_ITEM_LIST_TIMER = 1310;
    /**
     * In the scene item codes the tens digit gives the operation (1 list, 2 add, 3 edit) and the
     * units digit the item kind (0 timer, 1 trigger, 2 manual). Editing a trigger item is
     * therefore 1300 + 30 + 1 = 1331.
     */
    public static final int JSON_SCENE_ITEM_LIST_TRIGGER = 1311;
    public static final int JSON_SCENE_ITEM_LIST_MANUAL = 1312;

    /*添加场景子项*/
    public static final int JSON_SCENE_ITEM_ADD_TIMER = 1320;
    public static final int JSON_SCENE_ITEM_ADD_TRIGGER = 1321;
    public static final int JSON_SCENE_ITEM_ADD_MANUAL = 1322;

    /*编辑场景子项*/
    public static final int JSON_SCENE_ITEM_EDIT_TIMER = 1330;
    public static final int JSON_SCENE_ITEM_EDIT_TRIGGER = 1331;
    public static final int JSON_SCENE_ITEM_EDIT_MANUAL = 1332;

    /*
     *  开关，主要用于开关控制（1400）
     */
    public static final int JSON_SWITCH = 1400;
    /**
     * Single and multi-switch control differ only in the last digit, 1401 versus 1402.
     */
    public static final int JSON_SWITCH_CTRL = 1401;//开关控制（单开关）
    public static final int JSON_SWITCH_CTRL_EX = 1402;//开关控制（多开关）

    /*
     *  报警，主要用于报警查询及布撤防（1000）
     */
    public static final int JSON_ALARM = 1000;
    /*
     *  防区管理（1100）
     */
    public static final int JSON_AREA = 1100;
    public static final int JSON_AREA_LIST = 1101;
    public static final int JSON_AREA_ADD = 1102;
    public static final int JSON_AREA_DEL = 1103;
    public static final int JSON_AREA_EDIT = 1104;
    /**
     * Control (1105) and status list (1106) follow the CRUD four; 1107/1108 then continue as a
     * query/set pair.
     */
    public static final int JSON_AREA_CTRL = 1105;
    public static final int JSON_AREA_STATUS_LIST = 1106;

    /*查询或设置防区报警模式*/
    public static final int JSON_AREA_GET_ALARM_MODE = 1107;
    public static final int JSON_AREA_SET_ALARM_MODE = 1108;

    /*
     *  一键，主要用于一键布撤控（1600）
     */
    public static final int JSON_ONE_KEY = 1600;
    /**
     * The one-key codes run 1601–1607 with no query/set pairing; each is a separate command.
     */
    public static final int JSON_ONE_KEY_ARM = 1601;
    public static final int JSON_ONE_KEY_STAY = 1602;
    public static final int JSON_ONE_KEY_DISARM = 1603;
    public static final int JSON_ONE_KEY_CLEAR = 1604;
    public static final int JSON_ONE_KEY_HIGH_VOLTAGE = 1605;
    public static final int JSON_ONE_KEY_LOW_VOLTAGE = 1606;
    public static final int JSON_ONE_KEY_ALARM = 1607;

    /*
     *  门禁控制系统协议，主要用于门禁管理（1700）
     */
    public static final int JSON_ACCESS = 1700;
    /**
     * Card serial operations (1701–1704) and user operations (1705–1708) share one order: add,
     * delete, edit, search. A user operation's code is therefore the card operation's code plus 4,
     * as in 1702 + 4 = 1706 for delete.
     */
    public static final int JSON_ACCESS_ADD_INDEX = 1701;//新增M1卡序列号
    public static final int JSON_ACCESS_DEL_INDEX = 1702;//删除M1卡有效序列号
    public static final int JSON_ACCESS_EDIT_INDEX = 1703;//编辑M1卡序列号
    public static final int JSON_ACCESS_SEARCH_INDEX = 1704;//M1卡序列号列表
    public static final int JSON_ACCESS_ADD_USER = 1705;//新增用户信息（用户ID，权限，状态，有效期）
    public static final int JSON_ACCESS_DEL_USER = 1706;//删除用户信息
    public static final int JSON_ACCESS_EDIT_USER = 1707;//编辑用户信息（用户ID，权限，状态，有效期）
    public static final int JSON_ACCESS_SEARCH_USER = 1708;//获取用户信息（用户ID，权限，状态，有效期）
    /**
     * From 1709 the access group moves to edit/search pairs (group 1709/1710, time 1711/1712), and
     * then single commands up to 1715.
     */
    public static final int JSON_ACCESS_EDIT_GROUP = 1709;//加入多权限组
    public static final int JSON_ACCESS_SEARCH_GROUP = 1710;//查询权限组
    public static final int JSON_ACCESS_EDIT_TIME = 1711;//编辑时间
    public static final int JSON_ACCESS_SEARCH_TIME = 1712;//查询时间
    public static final int JSON_ACCESS_REMOTE_OPEN = 1713;//远程开门
    public static final int JSON_ACCESS_SEARCH_USER_LIST = 1714;//查询用户列表
    public static final int JSON_ACCESS_RECORD_FINGER = 1715;//录入指纹

    /*
     *  电子围栏模块（1800）
     */
    public static final int JSON_FENCE = 1800;

    /*************获取围栏区域信息信息*************/
    public static final int JSON_FENCE_GET_ZONE_SETTING = 1801;/*获取围栏区域信息信息*/
    /**
     * Fence settings are query/set pairs with the query on the odd value, such as 1801/1802 and
     * 1803/1804; the pattern holds through 1808.
     */
    public static final int JSON_FENCE_SET_ZONE_SETTING = 1802;/*设置围栏区域信息信息*/
    public static final int JSON_FENCE_GET_PARA = 1803;/*获取围栏参数*/
    public static final int JSON_FENCE_SET_PARA = 1804;/*设置围栏参数*/

    /*************获取定时围栏信息信息*************/
    public static final int JSON_FENCE_GET_TIMER_CHANGE = 1805;/*获取定时围栏信息信息*/
    public static final int JSON_FENCE_SET_TIMER_CHANGE = 1806;/*设置定时围栏信息信息*/
    public static final int JSON_FENCE_GET_MODE = 1807;/*获取顶点模式*/
    public static final int JSON_FENCE_SET_MODE = 1808;/*设置顶点模式*/
    /**
     * Status, log, search and address editing (1809–1812) are single codes, not pairs.
     */
    public static final int JSON_FENCE_GET_STATUS = 1809;/*获取围栏状态*/
    public static final int JSON_FENCE_GET_LOG = 1810;/*获取围栏日志*/
    public static final int JSON_FENCE_SEARCH = 1811;/*检测编辑的围栏信息*/
    public static final int JSON_FENCE_MODILY_ADDRESS = 1812;/*编辑围栏地址*/

    /**********获取围栏防区状态**********/
    public static final int JSON_FENCE_GET_ARAE_STATUS = 1813;/*获取围栏防区状态*/
    /**
     * This set code pairs with JSON_FENCE_GET_ARAE_STATUS (1813) and is the highest fence value.
     */
    public static final int JSON_FENCE_SET_AREA_STATUS = 1814;/*设置围栏防区状态*/

    /*
     *  命令操作，用于命令操作包括设备信息
     */
    public static final int JSON_CMD_GET_NETWORK = 7001;
    /**
     * Every code from 7001 to 7070 belongs to a strict pair: the GET code is odd and its SET code
     * is the next even value. For example, JSON_CMD_GET_IRCUT_PARAM 7069 pairs with 7070, so a
     * handler can derive a SET code as GET + 1 anywhere in this range.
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
    /**
     * The TEL pair (7023/7024) and the TEL_ALARM_CENTER pair (7049/7050) are separate codes, so a
     * handler for one does not receive the other.
     */
    public static final int JSON_CMD_GET_TEL = 7023;
    public static final int JSON_CMD_SET_TEL = 7024;
    public static final int JSON_CMD_GET_VIDEO_LOSS = 7025;
    public static final int JSON_CMD_SET_VIDEO_LOSS = 7026;
    public static final int JSON_CMD_GET_VIDEO_COLOR = 7027;
    public static final int JSON_CMD_SET_VIDEO_COLOR = 7028;
    public static final int JSON_CMD_GET_HUMAN_DETECT_PARA = 7029;
    public static final int JSON_CMD_SET_HUMAN_DETECT_PARA = 7030;
    public static final int JSON_CMD_GET_MASTER_PWD = 7031;
    public static final int JSON_CMD_SET_MASTER_PWD = 7032;
    public static final int JSON_CMD_GET_SEND_BY = 7033;
    public static final int JSON_CMD_SET_SEND_BY = 7034;
    public static final int JSON_CMD_GET_WIFI_STA = 7035;
    public static final int JSON_CMD_SET_WIFI_STA = 7036;
    public static final int JSON_CMD_GET_ENCODE = 7037;
    public static final int JSON_CMD_SET_ENCODE = 7038;
    public static final int JSON_CMD_GET_OSD = 7039;
    public static final int JSON_CMD_SET_OSD = 7040;
    public static final int JSON_CMD_GET_MASK_PARA = 7041;
    public static final int JSON_CMD_SET_MASK_PARA = 7042;//7041/7042用于隐私保护功能
    public static final int JSON_CMD_GET_MOTION_PARA = 7043;
    public static final int JSON_CMD_SET_MOTION_PARA = 7044;//7043/7044用于移动侦测
    public static final int JSON_CMD_GET_TIMER_COLOR = 7045;
    public static final int JSON_CMD_SET_TIMER_COLOR = 7046;//7045/7046用于定时图像变色
    public static final int JSON_CMD_GET_POE_INFO = 7047;
    public static final int JSON_CMD_SET_POE_INFO = 7048;//7047/7048用于POE供电设置
    public static final int JSON_CMD_GET_TEL_ALARM_CENTER = 7049;
    public static final int JSON_CMD_SET_TEL_ALARM_CENTER = 7050;//7049/7050用于电话报警中心设置
    /**
     * Volume, video encoding and auth info (7051–7056) keep the odd GET / even SET rule even
     * though they have no trailing notes.
     */
    public static final int JSON_CMD_GET_DEV_VOLUME = 7051;
    public static final int JSON_CMD_SET_DEV_VOLUME = 7052;
    public static final int JSON_CMD_GET_ENCODE_VIDEO = 7053;
    public static final int JSON_CMD_SET_ENCODE_VIDEO = 7054;
    public static final int JSON_CMD_GET_AUTH_INFO = 7055;
    public static final int JSON_CMD_SET_AUTH_INFO = 7056;
    public static final int JSON_CMD_GET_CHECK_AI_RULE = 7057;
    public static final int JSON_CMD_SET_CHECK_AI_RULE = 7058;
    public static final int JSON_CMD_GET_CHECK_AREA_LINE = 7059;
    public static final int JSON_CMD_SET_CHECK_AREA_LINE = 7060;//7057/7058/7059/7060用于智能检测规则及区域划线
    public static final int JSON_CMD_GET_ALARM_OUT = 7061;
    public static final int JSON_CMD_SET_ALARM_OUT = 7062;//7061/7062用于外部报警输出
    public static final int JSON_CMD_GET_EMERGENCY_PHONE_PARA = 7063;
    public static final int JSON_CMD_SET_EMERGENCY_PHONE_PARA = 7064;//7063/7064用于紧急电话
    public static final int JSON_CMD_GET_POE_NET_PARA = 7065;
    public static final int JSON_CMD_SET_POE_NET_PARA = 7066;//7065/7066用于POE网络配置
    public static final int JSON_CMD_GET_IMAGE_PARAM = 7067;
    public static final int JSON_CMD_SET_IMAGE_PARAM = 7068;//7067/7068用于图像配置
    public static final int JSON_CMD_GET_IRCUT_PARAM = 7069;
    public static final int JSON_CMD_SET_IRCUT_PARAM = 7070;//7069/7070用于IRCUT模式配置
    /*
     *  命令操作，用于命令操作包括设备信息
     */
    public static final int JSON_CMD_GET_VERSION = 7101;
    /**
     * Device commands run 7101–7124 without GET/SET pairing. JSON_CMD_CHECK_UPGRADE (7102) is
     * declared further down, out of numeric order, so 7102 is already taken.
     */
    public static final int JSON_CMD_SURE_UPGRADE = 7103;
    public static final int JSON_CMD_TRIGGER_WARNING = 7104;
    public static final int JSON_CMD_CHECK_WARNING = 7105;
    public static final int JSON_CMD_RESET_FACTORY = 7106;
    public static final int JSON_CMD_REBOOT = 7107;
    public static final int JSON_CMD_SHUTDOWN = 7108;
    /**
     * In numeric terms this code sits between JSON_CMD_GET_VERSION and JSON_CMD_SURE_UPGRADE.
     */
    public static final int JSON_CMD_CHECK_UPGRADE = 7102;
    public static final int JSON_CMD_GET_HARD_DISK_LIST = 7109;
    public static final int JSON_CMD_FORMAT_HARD_DISK = 7110;
    public static final int JSON_CMD_SYNC_TIME = 7111;//同步设备时间
    /**********SD卡文件操作**********/
    public static final int JSON_CMD_GET_LOG_ALARM = 7112;
    public static final int JSON_CMD_GET_LOG_CTRL = 7113;
    public static final int JSON_CMD_GET_LOG_SYSTEM = 7114;
    public static final int JSON_CMD_GET_PLAYBACK_DAY = 7115;
    public static final int JSON_CMD_GET_PLAYBACK_TIME_AXIS = 7116;
    public static final int JSON_CMD_GET_PLAYBACK_FILE_LIST = 7117;
    public static final int JSON_CMD_SET_PTZ = 7118;
    public static final int JSON_CMD_GET_CID = 7119;
    public static final int JSON_CMD_GET_SYNC_MSG_INFO = 7120;//查询同步消息信息
    public static final int JSON_CMD_GET_SYNC_TIME_STATUS = 7121;//查询时间同步状态
    public static final int JSON_CMD_GET_DEV_DETAIL = 7122;//查询设备详情
    public static final int JSON_CMD_FORCE_CTRL_STATUS = 7123;//强制控制状态
    /**
     * 7124 is the highest value in the 7100 block.
     */
    public static final int JSON_CMD_GET_DEV_INFO = 7124;//查询设备系统信息

    /*
     *  实时音视频，用于实时音视频相关信令
     */
    public static final int JSON_CMD_REQ_REAL_VIDEO_OPEN = 7201;
    /**
     * The open requests 7201–7204 and the close requests 7208–7211 cover video, audio, talkback
     * and playback in the same order. A close code is therefore its open code plus 7, as in
     * talkback 7203 + 7 = 7210.
     */
    public static final int JSON_CMD_REQ_REAL_AUDIO_OPEN = 7202;
    public static final int JSON_CMD_REQ_TALKBACK_OPEN = 7203;
    public static final int JSON_CMD_REQ_PLAYBACK_OPEN = 7204;
    public static final int JSON_CMD_REQ_ALARM_VIDEO = 7205;
    /**
     * The alarm picture code (7207) is declared before the face picture code (7206); numeric order
     * has face first.
     */
    public static final int JSON_CMD_REQ_ALARM_PIC = 7207;
    public static final int JSON_CMD_REQ_FACE_PIC = 7206;
    public static final int JSON_CMD_REQ_REAL_VIDEO_CLOSE = 7208;
    public static final int JSON_CMD_REQ_REAL_AUDIO_CLOSE = 7209;
    public static final int JSON_CMD_REQ_TALKBACK_CLOSE = 7210;
    public static final int JSON_CMD_REQ_PLAYBACK_CLOSE = 7211;

    /*
     *  实时音视频流，用于实时音视频相关数据流
     */
    public static final int JSON_CMD_STREAM_VIDEO = 7301;//实时视频流
    /**
     * The stream codes follow their own order, so no fixed offset maps a 7200 request to a 7300
     * stream. Video 7201 corresponds to 7301, but talkback 7203 corresponds to 7302.
     */
    public static final int JSON_CMD_STREAM_TALKBACK = 7302;//对讲流
    public static final int JSON_CMD_STREAM_PLAYBACK = 7303;//回放流
    public static final int JSON_CMD_STREAM_ALARM_VIDEO = 7304;//报警视频流
    public static final int JSON_CMD_STREAM_FACE_PIC = 7305;//人脸抓拍数据
    public static final int JSON_CMD_STREAM_ALARM_PIC = 7306;//报警抓拍数据

    /*
     * 局域网服务器命令
     */
    public static final int JSON_CMD_LOCAL_LOGIN = 7400;
    /**
     * The two notifications follow the face-then-alarm order of 7305/7306.
     */
    public static final int JSON_CMD_LOCAL_FACE_PIC = 7401;//通知人脸图像
    public static final int JSON_CMD_LOCAL_ALARM_PIC = 7402;//通知报警图像

    /*局域网服务器搜索及修改*/
    public static final int JSON_CMD_LOCAL_SEARCH_DEV = 7501;//搜索设备
    /**
     * The LAN search and edit codes start at 7501, a hundred above the LAN login block, so the two
     * blocks cannot collide.
     */
    public static final int JSON_CMD_LOCAL_EDIT_DEV_NET = 7502;//修改设备网络配置
    public static final int JSON_CMD_LOCAL_EDIT_DEV_PARA = 7503;//修改设备参数

    /*
     *  云端服务器，用于云端服务器处理
     */
    /*查询用户类型*/
    public static final int JSON_THIRD_GET_USER_TYPE = 8100;

    /*编辑电子地图防区位置*/
    public static final int JSON_THIRD_QUERY_ZONE_POS = 8101;
    /**
     * These zone position codes use a query, add, edit, delete order that differs from the list,
     * add, delete, edit order of the device-side groups.
     */
    public static final int JSON_THIRD_ADD_ZONE_POS = 8102;
    public static final int JSON_THIRD_EDIT_ZONE_POS = 8103;
    public static final int JSON_THIRD_DEL_ZONE_POS = 8104;

    /*查询防区地图及终端图片*/
    public static final int JSON_THIRD_QUERY_ZONE_MAP = 8105;
    /**
     * Map and terminal image queries continue the sequence at 8105–8106.
     */
    public static final int JSON_THIRD_QUERY_TERMINAL_IMAGE = 8106;

    /*编辑防区属性*/
    public static final int JSON_SERVER_QUERY_AREA = 8496;
    /**
     * Server area codes span 8495–8499 in the order count, query, edit, delete, add. This differs
     * from the device block (8500 add through 8504 query), so codes must be matched by name, not
     * by offset.
     */
    public static final int JSON_SERVER_COUNT_AREA = 8495;
    public static final int JSON_SERVER_DEL_AREA = 8498;
    public static final int JSON_SERVER_ADD_AREA = 8499;
    public static final int JSON_SERVER_EDIT_AREA = 8497;

    /*设备管理*/
    public static final int JSON_SERVER_QUERY_DEV = 8504;
    /**
     * The device and account blocks share one layout: add, delete, edit, count, query. Account
     * codes are device codes plus 20, as in 8501 + 20 = 8521 for delete.
     */
    public static final int JSON_SERVER_COUNT_DEV = 8503;
    public static final int JSON_SERVER_ADD_DEV = 8500;
    public static final int JSON_SERVER_DEL_DEV = 8501;
    public static final int JSON_SERVER_EDIT_DEV = 8502;

    /*查询一键布撤控时间表*/
    public static final int JSON_SERVER_QUERY_DEV_SIMPLE = 8507;
    /**
     * In the 8505–8513 range each GET is one below its SET even where SET is declared first:
     * 8505/8506, 8508/8509, 8510/8511, 8512/8513.
     */
    public static final int JSON_SERVER_SET_ALARM_TIMER_DEV = 8506;
    public static final int JSON_SERVER_GET_ALARM_TIMER_DEV = 8505;

    /*单个报警定时*/
    public static final int JSON_SERVER_SET_ALARM_TIMER_ONE = 8509;
    public static final int JSON_SERVER_GET_ALARM_TIMER_ONE = 8508;

    /*设置云端SMS接收小号*/
    public static final int JSON_SERVER_SET_SMS_PHONE = 8511;
    public static final int JSON_SERVER_GET_SMS_PHONE = 8510;

    /*设备详情及预分配*/
    public static final int JSON_SERVER_SET_DEV_INFO_DETALI = 8513;
    public static final int JSON_SERVER_GET_DEV_INFO_DETALI = 8512;
    /**
     * Pre-distribution takes 8514, the highest value in this run.
     */
    public static final int JSON_SERVER_DO_PRE_DISTRIBUTE = 8514;

    /*设置子用户信息*/
    public static final int JSON_SERVER_QUERY_ACCOUNT = 8524;
    public static final int JSON_SERVER_COUNT_ACCOUNT = 8523;
    public static final int JSON_SERVER_ADD_ACCOUNT = 8520;
    public static final int JSON_SERVER_DEL_ACCOUNT = 8521;
    public static final int JSON_SERVER_EDIT_ACCOUNT = 8522;

    /*查询历史报警*/
    public static final int JSON_SERVER_QUERY_ALARM_FILTER = 8486;
    /**
     * Filtered and unfiltered alarm queries interleave: 8485 and 8486 count and query with a
     * filter, while 8488 and 8489 do so without one. Alarm state editing lies far off at 8531.
     */
    public static final int JSON_SERVER_DAY_ALARM = 8487;
    public static final int JSON_SERVER_COUNT_ALARM_FILTER = 8485;
    public static final int JSON_SERVER_COUNT_ALARM = 8488;
    public static final int JSON_SERVER_QUERY_ALARM = 8489;
    public static final int JSON_SERVER_EDIT_ALARM_STATE = 8531;

    /**
     * 8530 lies between the club filter pair (8528/8529) and the alarm state code 8531.
     */
    public static final int JSON_SERVER_GET_FUNCTION = 8530;

    /*获取联动信息*/
    public static final int JSON_SERVER_GET_CLUB_FILTER = 8528;
    /**
     * Query is 8528 and set is 8529, the same lower-GET rule as elsewhere in the server codes.
     */
    public static final int JSON_SERVER_SET_CLUB_FILTER = 8529;

    /*一键定时布撤*/
    public static final int JSON_SERVER_ONE_KEY_TIMER = 8599;
    /**
     * The one-key timer code sits one below 8600, just under the control and club codes that run
     * to 8602.
     */
    public static final int JSON_SERVER_ONE_KEY_CTRL = 8600;
    public static final int JSON_SERVER_CLUB_SURE_SEND = 8601;
    public static final int JSON_SERVER_CLUB_DEL_DEV = 8602;

    /*隔离管理*/
    public static final int JSON_SERVER_QUERY_ISOLATE = 8801;
    /**
     * Isolation puts count first (8800), then query, add, delete and edit. This is another order
     * unlike the device and area blocks.
     */
    public static final int JSON_SERVER_COUNT_ISOLATE = 8800;
    public static final int JSON_SERVER_ADD_ISOLATE = 8802;
    public static final int JSON_SERVER_DEL_ISOLATE = 8803;
    public static final int JSON_SERVER_EDIT_ISOLATE = 8804;

    /*设置设备超级密码（安全密码）*/
    public static final int JSON_SERVER_GET_SECURITY_CODE = 8701;
    /**
     * Password reset and relay info (8702–8703) follow the security code. Query auth, declared in
     * the next group, holds 8700 in this same hundred.
     */
    public static final int JSON_SERVER_RESET_PWD = 8702;
    public static final int JSON_SERVER_GET_RELAY_INFO = 8703;

    /*授权及存储*/
    public static final int JSON_SERVER_QUERY_AUTH = 8700;
    /**
     * Authorisation and storage share the 8700 block with the security codes, interleaved by
     * value: 8700 here, 8701–8703 above, then 8704–8706.
     */
    public static final int JSON_SERVER_AUTH_STORAGE = 8704;
    public static final int JSON_SERVER_AUTH_UPDATE = 8705;
    public static final int JSON_SERVER_QUERY_STORAGE = 8706;

}

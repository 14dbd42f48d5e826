/*
 * Central table of server hosts and endpoint paths for the network layer. The base host fields are
 * mutable statics that start empty and are filled by setBase_Url for the chosen Environment, so
 * that call has to come before any code that reads them. The nested classes group endpoint path
 * strings by feature area; those paths carry no host of their own. H5 and Other hold complete page
 * addresses, most of which are non-final and can be replaced at runtime.
 */
package com.ym.library.net;

public class NetConfig {

    /**
     * Holds the same path string as Ad.URL_GET_ADS_V3. The two constants are independent, so
     * editing one leaves the other unchanged.
     */
    public static final String URL_GET_ADS_V3 = "v3/ads";
    /**
     * Fixed absolute base that setBase_Url never touches. It equals the value BASE_URL receives
     * for PRODUCT, but switching to DEV or TEST leaves it as it is.
     */
    public static final String URL_USER_BASE = "https://api.appservice.example/";

    // 服务器环境 1：内网开发环境 2：内网测试环境 3：外网正式环境
    public static Environment sEnvironment = Environment.PRODUCT;

    /**
     * 服务器环境
     */
    public enum Environment {
        // 1：内网开发环境
        DEV,
        // 2：内网测试环境
        TEST,
        // 3：外网正式环境
        PRODUCT,
    }

    /**
     * Each base field stays an empty string until setBase_Url runs. sEnvironment defaulting to
     * PRODUCT does not fill them by itself, so reading them before the first setBase_Url call
     * gives an empty host.
     */
    public static String BASE_WEB_URL = "";
    public static String BASE_URL = "";
    public static String BASE_NEW_URL = "";
    public static String BASE_FEED_URL = "";
    public static String BASE_AD_URL = "";
    public static String URL_REPORT_BASE = "";

    /**
     * Records the environment, then overwrites all six base fields in one pass. For example,
     * setBase_Url(Environment.TEST) puts every field on its TEST host, and a later call with
     * PRODUCT replaces all six again. NOVEL_INIT_URL is not refreshed, because it was fixed when
     * Novel was first loaded.
     */
    public static void setBase_Url(Environment environment) {
        sEnvironment = environment;
        // Every enum constant has a case, so each valid call assigns all six fields. A null
        // argument is stored in sEnvironment first, and then the switch throws
        // NullPointerException, leaving the base fields as they were.
        switch (sEnvironment) {
            // DEV uses plain http for every host except BASE_AD_URL, and its web host carries an
            // explicit port.
            case DEV://内网开发环境
                BASE_URL = "http://apitest.appservice.example/";
                BASE_WEB_URL = "http://www.appservice.example:8888/";
                BASE_NEW_URL = "http://newapitest.appservice.example/";
                BASE_FEED_URL = "http://test.stagehost.example/";
                BASE_AD_URL = "https://bstest.appservice.example/";
                URL_REPORT_BASE = "http://reporttest.appservice.example/";
                break;
            // TEST uses https for the API, web and ad hosts, and http for the news, feed and
            // report hosts.
            case TEST://内网测试环境
                BASE_URL = "https://sandbox.appservice.example/";
                BASE_WEB_URL = "https://www.appservice.example/";
                BASE_NEW_URL = "http://newapi.appservice.example/";
                BASE_FEED_URL = "http://feedapi.appservice.example/";
                BASE_AD_URL = "https://bs.appservice.example/";
                URL_REPORT_BASE = "http://report.appservice.example/";
                break;
            // PRODUCT shares the web, news and ad hosts with TEST but has its own API, feed and
            // report hosts.
            case PRODUCT://外网正式环境
                BASE_URL = "https://api.appservice.example/";
                BASE_WEB_URL = "https://www.appservice.example/";
                BASE_NEW_URL = "http://newapi.appservice.example/";
                BASE_FEED_URL = "https://oreapi.orehost.example/";
                BASE_AD_URL = "https://bs.appservice.example/";
                URL_REPORT_BASE = "http://report.orehost.example/";
                break;

        }
    }

    /**
     * Endpoint paths without a leading slash. They mix ctr- service prefixes with app/v1 paths, so
     * they are not all under one service root.
     */
    public static class Main {
        public static final String VERIFY_PAY_URL = "app/v1/location/user/pay-order";
        // 获取图片资源
        public static final String URL_HOME_FREE = "ctr-automatic/api/street_view/free";

        // 获取广告状态
        public static final String URL_HOME_CHECK_FREE_TRIAL = "ctr-automatic/api/street_view/checkFreeTrialV2";
        public static final String URL_HOME_FREE_TRIAL = "ctr-automatic/api/street_view/freeTrialV2";

        /**
         * These five paths all sit under ctr-automatic/api/street_view, alongside URL_HOME_FREE
         * and the two free-trial paths above.
         */
        public static final String URL_HOME_EXPERIENCE = "ctr-automatic/api/street_view/experience";
        public static final String URL_HOME_REPORT = "ctr-automatic/api/street_view/empty";
        public static final String URL_HOME_NOT_REPORT = "ctr-automatic/api/street_view/notEmpty";
        public static final String URL_HOME_POPULAR = "ctr-automatic/api/street_view/popular";
        public static final String URL_HOME_TOWN = "ctr-automatic/api/street_view/hometown";

        public static final String URL_USER_REGISTER = "ctr-user/api/user/register";
        public static final String URL_USER_INFO = "ctr-bohemian/api/user";

        public static final String URL_VERSION = "app/v1/version";
        public static final String URL_EXCEPTION_REPORT = "app/v1/game/exception_report";
        /**
         * The two payment paths live under different services, ctr-bohemian and ctr-user, despite
         * the similar names.
         */
        public static final String URL_PAY_INFO = "ctr-bohemian/api/pay";
        public static final String URL_PAY_ORDER = "ctr-user/api/pay";
    }

    /**
     * Every path here begins with app/, and most sit under app/v1/ore. URL_WXLOGIN is under
     * app/v1/auth and URL_MULTIPLE under app/v3/common.
     */
    public static class Mining {
        public static final String URL_WXLOGIN = "app/v1/auth/wxLogin";

        public static final String URL_RECEIVE = "app/v1/ore/receive";//首次收矿
        public static final String URL_LIST = "app/v1/ore/list";//矿栈列表
        public static final String URL_NOWFPGA = "app/v1/ore/nowFpga";//当前
        public static final String URL_PRICELIST = "app/v1/ore/priceList";//价格
        public static final String URL_SELL = "app/v1/ore/sell";//出售
        public static final String URL_TOACCEPT = "app/v1/ore/toAccept";//收矿
        public static final String URL_SELLNO = "app/v1/ore/sellNo";//取消
        public static final String URL_FPGAUPGRADE = "app/v1/ore/fpgaUpgrade";//升级FPGA
        public static final String URL_ORElOGlIST = "app/v1/ore/oreLogList";//交易记录
        public static final String URL_FPGALIST = "app/v1/ore/fpgaList";//fpga列表
        public static final String URL_ISNEWUSER = "app/v1/ore/isNewUser";//是否是新用户
        public static final String URL_NEWUSERSELL = "app/v1/ore/newUserSell";//新用户出售
        public static final String URL_MULTIPLE = "app/v3/common/award/multiple";//转盘抽奖

    }

    /**
     * User paths span the ore, gs, novel and location groups, so one path prefix cannot identify
     * this class.
     */
    public static class User {
        public static final String URL_DEVEICE_LOGIN_ = "app/v1/auth/tourist-login";

        public static final String URL_USER_CHECK_ID = "app/v1/ore/check_id";//用户是否存在
        public static final String URL_USER_ORE_MYINFO = "app/v1/ore/myInfo";//我的信息
        public static final String URL_USER_CHECK_INVITATION_CODE = "app/v1/ore/check_invitation_code";//用户邀请码

        public static final String URL_USER_WRITE_INVITATION_CODE = "app/v1/ore/write_invitation_code";//填写用户邀请码


        public static final String URL_USER_DO_WD = "app/v1/ore/do_wdV2";//提现接口
        public static final String URL_WD_LIST = "app/v1/ore/wd_list";//提现列表
        public static final String URL_USER_WDRESULT = "app/v1/ore/wd_result";//提现结果
        public static final String URL_USER_WALLET = "app/v1/ore/user_wallet";//用户钱包
        /**
         * Withdraw has a constant with this same name but a different path. Always qualify it with
         * the nested class name to get the intended one.
         */
        public static final String URL_USER_WD_HISTORY = "app/v1/ore/wd_history";//提现历史
        public static final String URL_USER_MIND = "app/v1/gs/mind";//心语

        public static final String URL_USER_COIN2CASH_CHECK = "app/v1/gs/coin2cash_check";//奖励转成现金
        public static final String URL_TASK_ADD_COINS = "app/v2/novel/storeCoin";//增加奖励
        public static final String URL_USER_ISBINDWITHDRAWWX = "/app/v1/novel/isBindWithdrawWx";//提现判断是否绑定微信
        public static final String URL_USER_WITHDRAW_BIND_WX = "app/v2/novel/setWithdrawWx";//绑定微信
        public static final String URL_USER_GET_USERINFO = "app/v1/location/user/info";//用户信息
    }

    /**
     * Task paths mix the api/ and app/ prefixes and several API versions, so neither prefix nor
     * version marks a path as belonging here.
     */
    public static class Task {
        public static final String TASK_URL = "app/v2/novel/taskListWithStat";

        public static final String URL_TASK_GETSIGNLIST = "api/v1/signIn/getSignRecords";
        public static final String URL_TASK_SIGNIN = "app/v4/sign/signIn";
        /**
         * Same path as URL_WATER_DRINK_COMMON_AWARD below and News.URL_NEW_TYPE_ADD_COIN. Several
         * features reach the one award endpoint under different names.
         */
        public static final String URL_TASK_COMMON = "app/v2/common/award";
        /**
         * Same path as News.URL_NEW_TYPE_ADD_COIN_DOUBLE.
         */
        public static final String URL_TASK_SIGNINDOUBLING = "app/v2/common/award/doublingAward";
        public static final String URL_TASK_QUERYTASK = "api/v1/userTask/getAdStatus";
        public static final String URL_TASK_BEGINNEW = "app/v1/task/beginNewUserTask";
        public static final String URL_TASK_AWARDDAILYUSERTASK = "app/v1/task/awardDailyUserTask";

        public static final String URL_TASK_BUBBLELIST = "app/v1/step/bubbleListV2";
        //下一期
        public static final String URL_STEP_PRIZE_DRAW = "app/v2/novel/stepPrizeDraw";
        public static final String URL_PRIZE_DRAW = "app/v2/novel/prizeDrawV2";
        public static final String URL_MINUS_CARD = "app/v2/novel/minusCard";
        public static final String URL_PRIZE_DRAW_INFO = "app/v2/novel/prizeDrawInfo";

        public static final String URL_WATER_DRINK_COMMON_AWARD = "app/v2/common/award";
        public static final String URL_SLOT_MACHINE = "app/v1/activity/slot-machine";
        public static final String URL_SLOT_MACHINE_RECEIVE = "app/v1/activity/slot-machine/receive";
        public static final String URL_SLOT_MACHINE_RECEIVE_HISTORY = "app/v1/activity/slot-machine/history";
        //双色球
        public static final String URL_DOUBLE_COLOR_BALL_SAVE = "app/v1/gs/colorBall/saveUserSelectBall";
        public static final String URL_DOUBLE_COLOR_BALL_RESULT = "/app/v1/gs/colorBall/result";
        public static final String URL_DOUBLE_COLOR_BALL_DRAW = "/app/v1/gs/colorBall/draw";

        //喝水刮刮卡
        public static final String URL_WATER_DRINK_SCRATCH = "app/v3/scratch-card";
        public static final String URL_WATER_DRINK_SCRATCH_LIST = "app/v3/scratch-card/list";

        //offer
        public static final String URL_INITSHARE = "app/v1/pupil/initShare";
        public static final String URL_DIRECTPROFITLOG = "app/v1/pupil/directProfitLog";
        public static final String URL_ACTIVEPROFITLOG = "app/v1/pupil/activeProfitLogV2";
        public static final String URL_UPGRADEPROFITLOG = "app/v1/pupil/upgradeProfitLogV2";
        public static final String URL_RANKING = "app/v1/pupil/ranking";
        public static final String URL_PROFITINFO = "app/v1/pupil/profitInfo";
        public static final String URL_MYTEAM = "app/v1/pupil/myTeam";

    }

    /**
     * Every path here is under app/v1/gs, except URL_USER_GS_DO_LOTTERY_WD, which is under
     * app/v2/game.
     */
    public static class Withdraw {
        public static final String URL_USER_GS_DO_LOTTERY_WD = "app/v2/game/lottery_wd";//提交摇号信息

        public static final String URL_USER_GS_DO_WD = "app/v1/gs/do_wd"; // 提现申请

        public static final String URL_USER_GS_PAGE_INFO = "app/v1/gs/gs_page_info";//摇号提现接口

        public static final String URL_USER_GS_COIN2CASH = "app/v1/gs/coin2cash";// 奖励转成马币

        /**
         * Shares its constant name with User.URL_USER_WD_HISTORY but points to
         * app/v1/gs/wd/history rather than app/v1/ore/wd_history.
         */
        public static final String URL_USER_WD_HISTORY = "app/v1/gs/wd/history"; // 提现记录

        public static final String URL_USER_LOTTERY_CONFIG = "app/v1/gs/lottery/config";//中奖结果配置接口

        public static final String URL_USER_WITHDRA_LIST = "app/v1/gs/withdraw/config";//提现规则配置接口

        public static final String URL_USER_LOTTERY_RESULT = "app/v1/gs/lottery/result";//摇号抽奖结果

        public static final String URL_USER_GUESSMUSIC_LOTTERY = "app/v1/gs/guessMusic/lottery";//抽奖
    }

    /**
     * Both coin paths in this class duplicate Task values, so changing an award path means
     * updating every copy.
     */
    public static class News {
        //新闻
        public static final String URL_NEW_TYPE_AWARD_DATA = "app/v2/info/getTypeAwardData";//新闻奖励数据

        //新闻类型加金币
        public static final String URL_NEW_TYPE_ADD_COIN = "app/v2/common/award";
        public static final String URL_NEW_TYPE_ADD_COIN_DOUBLE = "app/v2/common/award/doublingAward";
    }

    /**
     * Most paths here begin with api/v1, unlike the app/-prefixed groups. The exceptions are the
     * two status paths, the lock-screen entry and URL_GET_ADS_V3.
     */
    public static class Ad {
        //        广告
//        获取云控配置信息
        public static final String URL_AD_CLOUDCONFIG = "api/v1/cloudconfig";

        //        获取搜狗云端地址
        public static final String URL_AD_SOGOUCFG = "api/v1/cfg/getSougouCfg";

        //        获取广告接口
        public static final String URL_AD_GETADS = "api/v1/ad/getAds";
        public static final String URL_AD_GETADSEXT = "api/v1/ad/getAdsExt";
        //                获取广告上报地址
        public static final String URL_AD_UPLOAD = "api/v1/report/adLog";
        public static final String URL_USER_UPLOAD = "api/v1/report/uLog";//上报用户行为

        public static final String URL_AD_GET_STATUS = "app/v2/novel/getAdStatusNew";
        public static final String URL_AD_NEW_GET_STATUS = "/app/v2/task/kkz/storeCoin";

        public static final String URL_AD_GET_AD_SHARE = "api/v1/ad/getShareAds";//指定渠道分享广告接口
        /**
         * A bare name with no version or slash segments, unlike the other entries in this class.
         */
        public static final String URL_Lock_AD_Money = "lock_screen_red_envelope";//锁屏发红包


        //FEED流信息
        public static final String URL_NEWS_FEEDADLIST = "api/v1/info/feedAdList";//feed流广告列表

        /**
         * Duplicates the outer NetConfig.URL_GET_ADS_V3 value.
         */
        public static final String URL_GET_ADS_V3 = "v3/ads";

    }

    public static class Novel {
        /**
         * Concatenated once, when Novel is first initialized. If setBase_Url has not run by then,
         * BASE_FEED_URL is still empty and this holds only the relative path. Because the field is
         * final, later environment changes never update it.
         */
        public static final String NOVEL_INIT_URL = BASE_FEED_URL + "app/v1/novel/info";
    }

    /**
     * Every field here is a non-final static. Three start with full addresses, WEB_URL_READ_HELP
     * starts empty, and the rest are null until some code assigns them, so check for null before
     * loading any of them.
     */
    public static class H5 {
        public static String WEB_URL_ABOUT_US = "https://newspool.pagehost.example/sspapiNovel/su/custom/quwashijie/aboutMe.html";
        public static String WEB_URL_CHANGE_DETAIL;
        public static String WEB_URL_WITHDRAW_MATTERS_NEED;
        public static String WEB_URL_WITHDRAWALRECORDURL;
        public static String WEB_URL_USER = "https://newspool.pagehost.example/sspapiNovel/su/custom/quwashijie/user.html";
        public static String WEB_URL_PURSEURL;
        public static String WEB_URL_PRIVACY = "https://newspool.pagehost.example/sspapiNovel/su/custom/quwashijie/privacy.html";
        public static String WEB_URL_SHARE_LAND;
        public static String WEB_URL_REWARD_VIDEO;
        public static String ActivityRulesUrl;//活动规则

        public static String MAKE_MONEY;

        public static String WEB_URL_CLEARINSTRUCTIONS;

        public static String WEB_URL_COINDETAILSURL; //金币明细

        public static String WEB_URL_DIAMONDDETAILSURL; //钻石明细

        public static String WEB_URL_REVENUERANKINGURL;  //收益排行
        public static String WEB_URL_GLOD_DETAIL;

        /**
         * Starts as an empty string rather than null, so a null check alone will not show that it
         * is unset.
         */
        public static String WEB_URL_READ_HELP = "";

        public static String HEALTH_REPORT;
        public static String HEALTH_REPORT_HISTORY;

        public static String WEB_URL_FEEDBACK;
    }

    /**
     * USER_PROTOCOL_URL, APP_CONFIG, INIT_URL and URL_EVENT are final. Every other address in this
     * class can be reassigned at runtime.
     */
    public static class Other {
        public static String HELP_AND_FEEDBACK_URL = "http://newspool.appservice.example/sspapiNovel/su/custom/guazixiaoshuoapp/help.html";   // 帮助与反馈
        public static String ABOUT_US_URL = "http://newspool.appservice.example/sspapiNovel/su/custom/guazixiaoshuoapp/aboutMe.html";   //关于我们
        public static final String USER_PROTOCOL_URL = "http://newspool.appservice.example/sspapiNovel/su/custom/guazixiaoshuoapp/user.html"; //用户协议
        public static String PRIVACY_PROTOCOL_URL = "http://newspool.appservice.example/sspapiNovel/su/custom/guazixiaoshuoapp/privacy.html"; // 隐私政策
        /**
         * Points to the same page path as PRIVACY_PROTOCOL_URL, but the two fields are independent
         * and can be reassigned separately.
         */
        public static String FENLEI_URL = "http://newspool.appservice.example/sspapiNovel/su/custom/guazixiaoshuoapp/privacy.html"; // 福利
        /**
         * Starts empty, not null, so an emptiness check detects that it is still unset.
         */
        public static String big_award = "";

        /**
         * APP_CONFIG and URL_EVENT are relative paths, while the other entries in Other are
         * complete addresses. INIT_URL also carries its own query string.
         */
        public static final String APP_CONFIG = "app/v1/novel/lua";//lua配置项

        // 初始化信息
        public static final String INIT_URL = "http://feed.ssp.appservice.example/app/v1/novel/info?appKey=YOUR_APP_KEY";
        public static final String URL_EVENT = "logCollection/log/v1/userLogCollection";
    }
}

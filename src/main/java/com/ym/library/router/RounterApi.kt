package com.ym.library.router

import android.content.Intent
import com.ym.commen.router.RounterParam
import com.ym.commen.router.RounterUri

interface RounterApi {

    @RounterUri("mining://main")
    fun getIntentMain(): Intent

    @RounterUri("mining://web")
    fun getIntentWeb(@RounterParam("url") url: String, @RounterParam("title") title: String): Intent

    @RounterUri("mining://new_web")
    fun getIntentReadH5(
        @RounterParam("url") url: String, @RounterParam("title") title: String,
        @RounterParam("slot_id") slot_id: String, @RounterParam("sid") sid: String
    ): Intent

    @RounterUri("mining://web")
    fun getIntentAdWeb(
        @RounterParam("incentive_level") incentive_level: String, @RounterParam("alert") alert: String,
        @RounterParam("alertRenderType") alertRenderType: String,
        @RounterParam("timeTrigger") timeTrigger: String,
        @RounterParam("delay") delay: String,
        @RounterParam("deep_url_re") deep_url_re: String,
        @RounterParam("url") url: String, @RounterParam("title") title: String,
        @RounterParam("slot_id") slot_id: String, @RounterParam("sid") sid: String
    ): Intent

    @RounterUri("mining://main")
    fun getIntentActivityMain(): Intent

    @RounterUri("mining://search")
    fun getIntentActivitySearch(): Intent
    @RounterUri("mining://setting")
    fun getIntentActivitySetting(): Intent
    @RounterUri("mining://feedback")
    fun getIntentActivityFeedBack(): Intent
    @RounterUri("mining://invite_code")
    fun getIntentActivityInviteCode(): Intent

    @RounterUri("mining://login")
    fun getIntentActivityLogin(): Intent
    @RounterUri("mining://history")
    fun getIntentActivityHistory(): Intent
    @RounterUri("mining://news_history")
    fun getIntentActivityNewsHistory(): Intent


    @RounterUri("mining://message")
    fun getIntentActivityMessage(): Intent

    @RounterUri("mining://adshare")
    fun getIntentActivityAdShare(@RounterParam("data") data: String): Intent
    @RounterUri("mining://wechat_share")
    fun getIntentActivityAdShareList(): Intent

    @RounterUri("mining://splash")
    fun getIntentActivitySplash(): Intent

    /**
     * Uses the same url and title keys as getIntentWeb but lists title first. Callers must order
     * arguments to match this declaration, not getIntentWeb's.
     */
    @RounterUri("mining://web")
    fun getIntentActivityWeb(@RounterParam("title") title: String, @RounterParam("url") url: String): Intent


    /**
     * Takes the keys of getIntentActivityVideoPlay plus jumpTag. The channel key here is spelled
     * cChannel, while gather and starlist use CChannel.
     */
    @RounterUri("mining://audioplay")
    fun getIntentActivityAudioPlay(
        @RounterParam("url") url: String,
        @RounterParam("albumId") albumId: String,
        @RounterParam("id") id: String,
        @RounterParam("title") title: String,
        @RounterParam("pid") pid: String,
        @RounterParam("cChannel") cChannel: String,
        @RounterParam("jumpTag") jumpTag: String
    ): Intent

    @RounterUri("mining://videoplay")
    fun getIntentActivityVideoPlay(
        @RounterParam("url") url: String,
        @RounterParam("albumId") albumId: String,
        @RounterParam("id") id: String,
        @RounterParam("title") title: String,
        @RounterParam("pid") pid: String,
        @RounterParam("cChannel") cChannel: String
    ): Intent

    /**
     * For the first three parameters the names do not match their keys: url is sent as CChannel,
     * albumId as pid, and id as albumId. Pass each value by its key. topVisibleFlag is a Boolean;
     * every other key, including score and playCnt, is a String.
     */
    @RounterUri("mining://gather")
    fun getIntentActivityGather(
        @RounterParam("CChannel") url: String,
        @RounterParam("pid") albumId: String,
        @RounterParam("albumId") id: String,
        @RounterParam("description") description: String,
        @RounterParam("area") area: String,
        @RounterParam("tvYear") tvYear: String,
        @RounterParam("score") score: String,
        @RounterParam("contentType") contentType: String,
        @RounterParam("name") name: String,
        @RounterParam("image") image: String,
        @RounterParam("topVisibleFlag") topVisibleFlag: Boolean,
        @RounterParam("availableMediaNum") availableMediaNum: String,
        @RounterParam("playCnt") playCnt: String
    ): Intent

    /**
     * Uses the same name-to-key mismatch as getIntentActivityGather for its first three
     * parameters, plus a name key.
     */
    @RounterUri("mining://starlist")
    fun getIntentActivityStarList(
        @RounterParam("CChannel") url: String,
        @RounterParam("pid") albumId: String,
        @RounterParam("albumId") id: String,
        @RounterParam("name") name: String
    ): Intent

    @RounterUri("mining://news_detail")
    fun getIntentActivityNewsDatail(
        @RounterParam("title") title: String,
        @RounterParam("url") url: String,
        @RounterParam("shareUrl") shareUrl: String,
        @RounterParam("images") images: String,
        @RounterParam("tabid") tabid: String
    ): Intent

    /**
     * isV2 is typed String, not Boolean, unlike topVisibleFlag and ifnex.
     */
    @RounterUri("mining://video_detail")
    fun getIntentActivityVideoDatail(
        @RounterParam("videoId") videoId: String,
        @RounterParam("url") url: String,
        @RounterParam("isV2") isV2: String,
        @RounterParam("image") image: String,
        @RounterParam("from") from: String
    ): Intent

    @RounterUri("mining://dialogpermission")
    fun getDialogPermission(): Intent

    @RounterUri("mining://local_login")
    fun getIntentActivityLocalLogin(): Intent

    /**
     * Both click_ad here and read_and_timer below take a single type key as a String.
     */
    @RounterUri("mining://click_ad")
    fun getIntentActivityTaskNav(@RounterParam("type") type: String): Intent

    @RounterUri("mining://redpackage")
    fun getIntentActivityRedPackage(): Intent

    @RounterUri("mining://new_user_withdraw")
    fun getIntentActivityNewUserWithdraw(): Intent

    @RounterUri("mining://choice_city")
    fun getIntentActivityChoiceCity(): Intent

    @RounterUri("mining://read_and_timer")
    fun getIntentActivityRead(@RounterParam("type") type: String): Intent

    @RounterUri("mining://withdraw")
    fun getIntentActivityWithdraw(): Intent

    @RounterUri("mining://collect")
    fun getIntentActivityCollect(): Intent

    @RounterUri("mining://activity_reward")
    fun getIntentActivityReward(): Intent

    @RounterUri("mining://baidu_video")
    fun getIntentBaiduVideo(@RounterParam("url") url: String): Intent

    @RounterUri("mining://wx_login")
    fun getIntentWxLogin(): Intent

    @RounterUri("mining://xiaoman")
    fun getIntentXiaoMan(@RounterParam("title") title: String): Intent

    @RounterUri("mining://incomingtelegram")
    fun getIntentIncomingTelegram(): Intent

    /**
     * ifnex is one of two Boolean keys in this interface; the other is topVisibleFlag.
     */
    @RounterUri("mining://double_color")
    fun getIntentDoubleColor(@RounterParam("ifnex") ifnex: Boolean): Intent

    @RounterUri("mining://soundsearch")
    fun getIntentSoundSearch(): Intent

    @RounterUri("mining://ore_details")
    fun getIntentOreDetails(): Intent

    @RounterUri("mining://gold_details")
    fun getIntentGoldDetails(): Intent

    /**
     * This record route and the three crash routes below take no keys.
     */
    @RounterUri("mining://withdrawals_record")
    fun getIntentSWithdrawalsRecord(): Intent

    @RounterUri("mining://dimond_crash")
    fun getIntentDimoneCrash(): Intent

    @RounterUri("mining://coin_crash")
    fun getIntentCoinCrash(): Intent

    @RounterUri("mining://task_crash")
    fun getIntentTaskCrash(): Intent

    @RounterUri("mining://invite_mine_friend")
    fun getIntentInviteMineFriend(): Intent

    @RounterUri("mining://my_mining_team")
    fun getIntentMyMiningTeam(): Intent

    @RounterUri("mining://mining_machine_upgrade")
    fun getIntentMiningMachineUpgrade(): Intent

    @RounterUri("mining://upgrade_mining_machine_reward")
    fun getIntentUpgradeMiningMachine(): Intent

    @RounterUri("mining://best_mining_friend")
    fun getIntentBestMiningFriend(): Intent

    /**
     * Every route from here to the end of the interface takes no keys.
     */
    @RounterUri("mining://task")
    fun getIntentTask(): Intent
    @RounterUri("mining://run_lottery")
    fun getIntentRunLottery(): Intent

    @RounterUri("mining://scraping_card")
    fun getIntentScratchCard():Intent

    @RounterUri("mining://luckydraw")
    fun getIntentLuckyDraw():Intent

    @RounterUri("mining://slotmachine")
    fun getIntentSlotMachine():Intent

    @RounterUri("mining://slot_machine_record")
    fun getIntentSlotMachineRecord():Intent

    @RounterUri("mining://shave")
    fun getIntentShave():Intent

    @RounterUri("mining://sell_ore")
    fun getIntentSellOre():Intent

    @RounterUri("mining://mymoney")
    fun getIntentMyMoney():Intent

    @RounterUri("mining://setting")
    fun getIntentSetting():Intent

    @RounterUri("mining://withdrawcash")
    fun getWithDrawCash():Intent

}

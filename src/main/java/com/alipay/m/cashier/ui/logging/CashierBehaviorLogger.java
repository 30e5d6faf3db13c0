/*
 * Records cashier screen events and payment steps in two places: the monitor log as behaviour
 * events, and logcat as debug lines. The trade number, out-trade number and access type are kept
 * in static fields. Each of their setters rebuilds a pipe-joined extInfo string, and every monitor
 * event carries that string plus a fresh timestamp. Most log methods write a debug line under the
 * DataController tag, then pass a fixed page name, seed id and display text to writeNoneLog or
 * writeClickedLog. The state is static, so whatever was last set is attached to every later event
 * in the process.
 */
package com.alipay.m.cashier.ui.logging;

import com.alipay.m.cashier.MetaInfo;
import com.alipay.m.cashier.extservice.model.CashierOrderAndPayResponse;
import com.alipay.m.infrastructure.monitor.MonitorLogAgent;
import com.alipay.m.infrastructure.utils.StringUtil;
import com.alipay.mobile.common.logagent.BehaviourIdEnum;
import com.alipay.mobile.common.logging.LogCatLog;

/**
 * Has no instance state: every field and method is static, so callers use the class directly and
 * share one set of trade values.
 */
public class CashierBehaviorLogger {

    // 日志 Tag
    public static final String dataControllerTag = "DataController";

    // extInfo
    private static String tradeNo = "";
    private static String outTradeNo = "";
    private static String type = "";
    /**
     * Stays empty until the first setter calls syncExtInfo, so any event logged before then
     * carries only "|" followed by the timestamp as its extra info.
     */
    private static String extInfo = "";

    // 预下单界面
    public static final String preorder = "cashier_preorder"; // 收银开始预下单

    public static final String preorderText = "收银开始预下单";

    // Result 界面
    public static String resultViewPage = "cashierResultView";
    // 收银结果页面
    public static final String resultRestore = "cashier_result_restore"; // 收银结果页面恢复
    public static final String resultRestoreText = "收银结果界面恢复";
    public static final String resultSucBenchFinish = "cashier_result_suc_bench_finish"; // 收银结果成功去工作台或完成
    public static final String resultSucBenchFinishText = "收银结果成功去工作台或完成";
    public static final String resultFailBenchFinish = "cashier_result_fail_bench_finish"; // 收银结果失败去工作台或完成
    public static final String resultFailBenchFinishText = "收银结果失败去工作台或完成";
    public static final String resultSucSign = "cashier_result_suc_sign"; // 收银结果成功去提高额度
    public static final String resultSucSignText = "收银结果成功去提高额度";
    public static String resultOnCreateKey = "cashier_result_oncreate";
    public static String resultOnCreateText = "收银结果页面onCreate";

    // 收银界面
    public static final String processOnCreate = "cashier_process_oncreate"; // 收银处理界面创建
    public static final String processOnCreateText = "收银处理界面创建";
    public static final String processRestore = "cashier_process_restore"; // 收银处理界面恢复
    public static final String processRestoreText = "收银处理界面恢复";
    public static final String processOnResume = "cashier_process_onresume"; // 收银处理界面OnResume
    public static final String processOnResumeText = "收银处理界面OnResume";
    public static final String processOnPause = "cashier_process_onpause"; // 收银处理界面OnPause
    public static final String processOnPauseText = "收银处理界面OnPause";
    public static final String swOnResume = "cashier_sw_onresume"; // 声波子界面onResume
    public static final String swOnResumeText = "声波子界面onResume";
    public static final String qrOnResumeText = "二维码子界面onResume";
    public static final String swOnPause = "cashier_sw_onpause"; // 声波子界面onPause
    public static final String swOnPauseText = "声波子界面onPause";
    public static final String qrOnPauseText = "二维码子界面onPause";
    public static final String swCancelBillText = "收款方式声波支付页面不收了对话框或者收银结果unknown对话框去账本";
    /**
     * Used by logProcessBackDialogNegative for currentPage 3, paired with the
     * cashier_sc_cancel_dialog_bill seed.
     */
    public static final String swCancelBillUnknownText = "收款方式反向扫码支付页面不收了对话框或者收银结果unknown对话框去账本";
    public static final String qrCancelBillText = "收款方式二维码支付页面不收了对话框去账本";
    public static final String scanCancelBtn = "cashier_scan_cancel_btn"; // 收款方式反向扫码界面点击不收了
    public static final String scanCancelBtnText = "收款方式反向扫码界面点击不收了";
    public static final String swCancelDialog = "cashier_sw_cancel_dialog"; // 收款方式声波支付页面不收了显示对话框
    public static final String swCancelDialogText = "收款方式声波支付页面不收了显示对话框";
    public static final String qrCancelDialog = "cashier_qr_cancel_dialog"; // 收款方式二维码支付页面显示不收了对话框
    public static final String qrCancelDialogText = "收款方式二维码支付页面显示不收了对话框";
    public static final String scCancelDialog = "cashier_sc_cancel_dialog"; // 收款方式反向扫码支付页面显示不收了对话框
    public static final String scCancelDialogText = "收款方式反向扫码支付页面显示不收了对话框";
    public static final String swCancelDialogBench = "cashier_sw_cancel_dialog_bench"; // 收款方式声波支付页面不收了对话框去工作台
    public static final String swCancelDialogBenchText = "收款方式声波支付页面不收了对话框去工作台";
    public static final String qrCancelDialogBench = "cashier_qr_cancel_dialog_bench";// 收款方式二维码支付页面不收了对话框去工作台
    public static final String qrCancelDialogBenchText = "收款方式二维码支付页面不收了对话框去工作台";
    public static final String scCancelDialogBench = "cashier_sc_cancel_dialog_bench";// 收款方式反向扫码支付页面不收了对话框去工作台
    public static final String scCancelDialogBenchText = "收款方式反向扫码支付页面不收了对话框去工作台";
    public static final String swCancelDialogBill = "cashier_sw_cancel_dialog_bill"; // 收款方式声波支付页面不收了对话框或者收银结果unknown对话框去账本
    public static final String qrCancelDialogBill = "cashier_qr_cancel_dialog_bill";// 收款方式二维码支付页面不收了对话框去账本
    public static final String scCancelDialogBill = "cashier_sc_cancel_dialog_bill";// 收款方式反向扫码支付页面不收了对话框去账本
    public static final String swCancelDialogNotShow = "cashier_sw_cancel_dialog_notshow";// 收银界面点击返回按钮不显示对话框
    public static final String unknownDialog = "cashier_unknown_dialog"; // 收银结果为unknown时显示对话框
    public static final String unknownDialogText = "收银结果为unknown时显示对话框";
    public static final String backNotShowText = "收银界面点击返回按钮不显示对话框";
    public static final String barcodeReceive = "barcodeReceive"; // 反向扫码返回结果
    public static final String barcodeReceiveText = "反向扫码返回结果";
    public static final String userInputReceive = "userInputReceive"; // 反向扫码输入返回结果
    public static final String userInputReceiveText = "反向扫码输入返回结果";

    public static final String soundwavePv = "soundwavePV"; // 声波子界面创建
    public static final String soundwavePvText = "声波子界面创建";
    public static final String swStart = "cashier_sw_start"; // 声波开启
    public static final String swStartText = "声波开启";
    public static final String swStop = "cashier_sw_stop"; // 声波关闭
    public static final String swStopText = "声波关闭";
    public static final String soundwaveReceiveText = "检测到声波用户";
    public static final String soundwaveReceiveNo = "soundwaveReceiveNo"; // 检测到声波用户
    public static final String qrcodePv = "qrcodePV"; // 二维码子界面创建
    public static final String qrcodePvText = "二维码子界面创建";
    /**
     * Holds the same string as swOnResume, so events written with either constant share one seed
     * id; the same holds for swOnPauseKey and swOnPause.
     */
    public static final String swOnResumeKey = "cashier_sw_onresume"; // 二维码子界面onResume
    public static final String swOnPauseKey = "cashier_sw_onpause"; // 二维码子界面onPause

    public static final String orderAndPay = "cashier_controller_orderandpay"; // 收银下单并支付
    public static final String orderAndPayText = "收银下单并支付";
    public static final String orderAndPayIgnore = "cashier_controller_orderandpay_result_ignore"; // 收银下单并支付结果忽略
    public static final String orderAndPayIgnoreText = "收银下单并支付结果忽略";
    public static final String orderAndPayUnknown = "cashier_controller_orderandpay_result_unknown"; // 收银下单并支付结果unknown
    public static final String orderAndPayUnknownText = "收银下单并支付结果unknown";

    /**
     * 设置outTradeNo
     */
    public static void setOutTradeNo(String otn) {
        // The debug trace is written before the value is checked, so every call shows in logcat
        // even when the input is blank.
        LogCatLog.d(dataControllerTag, "setOutTradeNo");
        if (StringUtil.isBlank(otn)) {
            // Reassigning the parameter keeps the single store below, so both blank and non-blank
            // input go through the same assignment and rebuild.
            otn = "";
        }
        outTradeNo = otn;
        // Must run after the assignment: extInfo is a precomputed string, so skipping this rebuild
        // would leave later events carrying the previous out-trade number.
        syncExtInfo();
    }

    /**
     * 设置 TradeNo
     */
    public static void setTradeNo(String tn) {
        // Works like setOutTradeNo. For example, setTradeNo("T1") followed by setOutTradeNo with
        // blank input leaves extInfo starting "T1||", whatever type was last set.
        LogCatLog.d(dataControllerTag, "setTradeNo");
        if (StringUtil.isBlank(tn)) {
            tn = "";
        }
        // Stored before the rebuild so syncExtInfo picks up the new value together with the
        // current outTradeNo and type.
        tradeNo = tn;
        syncExtInfo();
    }

    /**
     * 返回TradeNo
     */
    public static String getTradeNo() {
        // Returns the value last stored by setTradeNo, or the initial empty string if it was never
        // called.
        return tradeNo;
    }

    /**
     * 返回 outTradeNo
     */
    public static String getOutTradeNo() {
        return outTradeNo;
    }

    /**
     * 设置接入方式
     */
    public static void setType(int accessType) {

        // Maps the access code to a label: 1 becomes OpenPlatform, 2 Cashier, 3 Fund. Any other
        // value, such as 0 or 4, sets the type to empty, so an unrecognised code clears a label
        // left by an earlier call instead of keeping it.
        LogCatLog.d(dataControllerTag, "setType");
        if (accessType == 1) {
            type = "OpenPlatform";
        } else if (accessType == 2) {
            type = "Cashier";
        } else if (accessType == 3) {
            type = "Fund";
        } else {
            type = "";
        }
        // Logs the chosen label after mapping, so an empty label in logcat shows the code was
        // outside 1 to 3.
        LogCatLog.d(dataControllerTag, "type = " + type);
        syncExtInfo();
    }

    /**
     * Adds the current epoch milliseconds on each call, so two events built from the same extInfo
     * still differ in time. For example, extInfo "T1||Cashier" gives "T1||Cashier|" followed by
     * the millisecond count.
     */
    public static String getExtInfoWithTime() {
        return extInfo + "|" + System.currentTimeMillis();
    }

    /**
     * 同步extInfo
     */
    private static void syncExtInfo() {
        // Rebuilds the whole string from all three fields rather than patching one, so the setters
        // can be called in any order and the result always shows the latest values. The order is
        // tradeNo, outTradeNo, type: "T1", empty and "Cashier" give "T1||Cashier". An empty field
        // keeps its separator, so each value stays in a fixed position.
        extInfo = tradeNo + "|" + outTradeNo + "|" + type;
        LogCatLog.d(dataControllerTag, "syncExtInfo extInfo=" + extInfo);

    }

    public static void writeClickedLog(String posPoint, String page, String seedID, String name) {
        // Sends a CLICKED behaviour event under the app id from MetaInfo. The page, seed id and
        // name go through unchanged, and the extra info is rebuilt with a fresh timestamp on every
        // call. Every caller in this class passes an empty posPoint.
        MonitorLogAgent.writeExtLog(MetaInfo.getAppId(), BehaviourIdEnum.CLICKED, posPoint, page,
                seedID, name, getExtInfoWithTime());
    }

    public static void writeNoneLog(String posPoint, String page, String seedID, String name) {
        // Same as writeClickedLog except for the NONE behaviour id. Callers use it for page views,
        // lifecycle steps, shown dialogs and results rather than taps.
        MonitorLogAgent.writeExtLog(MetaInfo.getAppId(), BehaviourIdEnum.NONE, posPoint, page,
                seedID, name, getExtInfoWithTime());
    }

    // ------------------ 预下单界面 -----------------------
    /**
     * OnCreate
     */
    public static void logPreorderActivityCreate() {
        LogCatLog.d(dataControllerTag, "onCashierPreorderActivityCreate");
        // Uses the literal seed cashierPV on the order-place page, not one of the constants above.
        writeNoneLog("", "0002cashierOrderPlaceActivity", "cashierPV", "");
    }

    // ------------------- 收银流程 --------------------

    /**
     * OnCreate
     */
    public static void logProcessActivityCreate() {
        LogCatLog.d(dataControllerTag, "onCashierProcessActivityCreate");
        // Passes a literal name with the same text as processOnCreateText; the restore, resume and
        // pause methods below do the same with their own texts.
        writeNoneLog("", "0002cashierCashierActivity", processOnCreate, "收银处理界面创建");
    }

    /**
     * OnRestoreInstanceState
     */
    public static void logProcessActivityRestore() {
        LogCatLog.d(dataControllerTag, "onCashierProcessActivityRestoreCreate");
        writeNoneLog("", "0002cashierCashierActivity", processRestore, "收银处理界面恢复");
    }

    /**
     * OnBackPressed
     */
    public static void logProcessBackPressed(int currentPage) {
        LogCatLog.d(dataControllerTag, "onCashierProcessActivityBackPressed");

        // currentPage selects the payment screen: 1 soundwave, 2 QR code, 3 reverse scan. Any
        // other value writes only the debug line. Each branch records a CLICKED event under that
        // screen's cancel-button seed.
        if (currentPage == 1) {
            writeClickedLog("", "0002cashierCashierActivity", "cashier_soundwave_cancel_btn",
                    "收款方式_声波支付页面不收了按钮");
        } else if (currentPage == 3) { // 反向扫码
            writeClickedLog("", "0002cashierCashierActivity", "cashier_scan_cancel_btn", "收款方式反向扫码界面点击不收了");
        } else if (currentPage == 2) {
            writeClickedLog("", "0002cashierCashierActivity", "cashier_qrcode_cancel_btn",
                    "收款方式二维码支付页面不收了按钮");
        }

    }

    /**
     * OnCheckedChange
     */
    public static void logProcessCheckedChanged(boolean checked) {
        LogCatLog.d(dataControllerTag, "onCashierProcessActivityCheckedChanged");
        // checked true logs the switch-to-soundwave seed and false the switch-to-QR-code seed;
        // both are CLICKED events on the cashier page.
        if (checked) {
            writeClickedLog("", "0002cashierCashierActivity", "cashier_switchto_soundwave_btn",
                    "收款方式页面打开声波支付");
        } else {
            writeClickedLog("", "0002cashierCashierActivity", "cashier_switchto_qrcode_btn",
                    "收款方式_声波支付页面打开二维码支付按钮");
        }
    }

    /**
     * OnResume
     */
    public static void logProcessResume() {
        LogCatLog.d(dataControllerTag, "onCashierProcessActivityOnResume");
        writeNoneLog("", "0002cashierCashierActivity", processOnResume, "收银处理界面OnResume");

    }

    /**
     * OnPause
     */
    public static void logProcessPause() {
        LogCatLog.d(dataControllerTag, "onCashierProcessActivityOnPause");
        writeNoneLog("", "0002cashierCashierActivity", processOnPause, "收银处理界面OnPause");
    }

    /**
     * OnBackPressed 弹框
     */
    public static void logProcessBackPressedDialog(int currentPage) {
        LogCatLog.d(dataControllerTag, "onCashierProcessActivityBackPressedShowDialog");
        // Uses the same page numbers as logProcessBackPressed, but records a NONE event for the
        // cancel dialog being shown. The literal seeds match the swCancelDialog, qrCancelDialog
        // and scCancelDialog constants, and unknown pages log no event.
        if (currentPage == 1) {
            writeNoneLog("", "0002cashierCashierActivity", "cashier_sw_cancel_dialog",
                    "收款方式声波支付页面不收了显示对话框");
        } else if (currentPage == 2) {
            writeNoneLog("", "0002cashierCashierActivity", "cashier_qr_cancel_dialog",
                    "收款方式二维码支付页面显示不收了对话框");
        } else if (currentPage == 3) {
            writeNoneLog("", "0002cashierCashierActivity", "cashier_sc_cancel_dialog",
                    "收款方式反向扫码支付页面显示不收了对话框");
        }

    }

    /**
     * OnBackDialog 正向点击
     */
    public static void logProcessBackDialogPositive(int currentPage) {
        LogCatLog.d(dataControllerTag, "onCashierProcessActivityBackDialogPositiveClick");

        // Records the dialog's go-to-workbench choice as CLICKED. Page 3 is tested first, but the
        // branches are exclusive, so the order changes nothing. Pages outside 1 to 3 log no event.
        if (currentPage == 3) {
            writeClickedLog("", "0002cashierCashierActivity", "cashier_sc_cancel_dialog_bench",
                    "收款方式反向扫码支付页面不收了对话框去工作台");
        } else if (currentPage == 1) {
            writeClickedLog("", "0002cashierCashierActivity", "cashier_sw_cancel_dialog_bench",
                    "收款方式声波支付页面不收了对话框去工作台");
        } else if (currentPage == 2) {
            writeClickedLog("", "0002cashierCashierActivity", "cashier_qr_cancel_dialog_bench",
                    "收款方式二维码支付页面不收了对话框去工作台");
        }

    }

    /**
     * OnBackDialog 反向点击
     */
    public static void logProcessBackDialogNegative(int currentPage) {
        LogCatLog.d(dataControllerTag, "onCashierProcessActivityBackDialogNagativeClick");

        // Records the dialog's go-to-bill choice as CLICKED. Page 3 pairs the sc seed with
        // swCancelBillUnknownText, page 1 pairs the sw seed with swCancelBillText, and page 2
        // pairs the qr seed with qrCancelBillText.
        if (currentPage == 3) {
            writeClickedLog("", "0002cashierCashierActivity", "cashier_sc_cancel_dialog_bill",
                    swCancelBillUnknownText);
        } else if (currentPage == 1) {
            writeClickedLog("", "0002cashierCashierActivity", "cashier_sw_cancel_dialog_bill", swCancelBillText);
        } else if (currentPage == 2) {
            writeClickedLog("", "0002cashierCashierActivity", "cashier_qr_cancel_dialog_bill", qrCancelBillText);
        }
    }

    /**
     * OnBackNotShowDialog
     */
    public static void logProcessBackNotShowDialog() {
        LogCatLog.d(dataControllerTag, "onCashierProcessActivityBackPressedNotShowDialog");
        writeNoneLog("", "0002cashierCashierActivity", "cashier_sw_cancel_dialog_notshow", backNotShowText);
    }

    /**
     * OnUnknowDialog
     */

    public static void logProcessUnknownDialog(int currentPage) {
        LogCatLog.d(dataControllerTag, "onCashierProcessActivityUnkownShowDialog");
        // Writes the same seed and text for every currentPage value.
        writeNoneLog("", "0002cashierCashierActivity", unknownDialog, unknownDialogText);
    }

    /**
     * 反向扫码返回结果
     */
    public static void logProcessDecodeResult(int matchType) {
        LogCatLog.d(dataControllerTag, "onCashierProcessActivityDecodeResult");
        // matchType 0 logs the barcode-result seed. Every other value, negatives included, logs
        // the user-input seed, so both branches always record exactly one CLICKED event.
        if (matchType == 0) {
            writeClickedLog("", "0002cashierCashierActivity", barcodeReceive, barcodeReceiveText);
        } else {
            writeClickedLog("", "0002cashierCashierActivity", userInputReceive, userInputReceiveText);
        }
    }

    // -------------- 声波子界面 -------------------


    public static void logSoundwaveFragmentCreate() {
        LogCatLog.d(dataControllerTag, "onCashierWaitingSoundwaveFragmentOnCreate");
        // A NONE page-view event for the soundwave fragment, on the same cashier page name as the
        // hosting screen's events.
        writeNoneLog("", "0002cashierCashierActivity", soundwavePv, soundwavePvText);
    }

    /**
     * OnResume
     */
    public static void logSoundwaveFragmentResume() {
        LogCatLog.d(dataControllerTag, "onCashierWaitingSoundwaveFragmentOnResume");
        writeNoneLog("", "0002cashierCashierActivity", swOnResume, swOnResumeText);
    }

    /**
     * OnPause
     */
    public static void logSoundwaveFragmentPause() {
        LogCatLog.d(dataControllerTag, "onCashierWaitingSoundwaveFragmentOnPause");
        writeNoneLog("", "0002cashierCashierActivity", swOnPause, swOnPauseText);
    }

    /**
     * 声波开启
     */
    public static void logSoundwaveStart() {
        LogCatLog.d(dataControllerTag, "onCashierWaitingSoundwaveFragmentStartSonicWave");
        writeNoneLog("", "0002cashierCashierActivity", swStart, swStartText);
    }

    /**
     * 声波关闭
     */
    public static void logSoundwaveStop() {
        LogCatLog.d(dataControllerTag, "onCashierWaitingSoundwaveFragmentStopSonicWave");
        writeNoneLog("", "0002cashierCashierActivity", swStop, swStopText);
    }

    /**
     * 收到声波数据
     */
    public static void logSoundwaveDataReceived(String userId) {
        LogCatLog.d(dataControllerTag, "onCashierWaitingSoundwaveFragmentDataReceived");
        // Records a fixed seed and text; the event identifies only that soundwave data arrived,
        // with no user detail in the seed or name.
        writeNoneLog("", "0002cashierCashierActivity", soundwaveReceiveNo, soundwaveReceiveText);
    }

    // 二维码子界面
    public static void logQrcodeFragmentCreate() {
        LogCatLog.d(dataControllerTag, "onCashierWaitingQrcodeFragmentOnCreate");
        writeNoneLog("", "0002cashierCashierActivity", qrcodePv, qrcodePvText);
    }

    /**
     * OnResume
     */
    public static void logQrcodeFragmentResume() {
        LogCatLog.d(dataControllerTag, "onCashierWaitingQrcodeFragmentOnResume");
        // Reuses the swOnResume seed, so this event and the soundwave fragment's resume event
        // differ only in the name text qrOnResumeText.
        writeNoneLog("", "0002cashierCashierActivity", swOnResume, qrOnResumeText);
    }

    /**
     * OnPause
     */
    public static void logQrcodeFragmentPause() {
        LogCatLog.d(dataControllerTag, "onCashierWaitingQrcodeFragmentOnPause");
        // Likewise reuses swOnPause; only qrOnPauseText tells this pause apart from the soundwave
        // fragment's pause.
        writeNoneLog("", "0002cashierCashierActivity", swOnPause, qrOnPauseText);
    }

    /**
     * ScanButtonClick
     */
    public static void logQrcodeScanButtonClick() {
        LogCatLog.d(dataControllerTag, "onCashierWaitingQrcodeFragmentScanButtonClick");
        // A CLICKED event with a literal seed for opening the scanner to do a reverse scan.
        writeClickedLog("", "0002cashierCashierActivity", "cashier_switchto_barcode_btn",
                "收款方式页面打开打开扫码设备进行反向扫码");
    }

    /**
     * 结果界面
     */

    public static void logResultActivityCreate(boolean isLineShop) {
        LogCatLog.d(dataControllerTag, "onCashierResultActivityOnCreate");
        // Uses the mutable resultViewPage, resultOnCreateKey and resultOnCreateText fields, so
        // reassigning them changes this event.
        writeNoneLog("", resultViewPage, resultOnCreateKey, resultOnCreateText);
    }

    public static void logResultActivityRestore() {
        LogCatLog.d(dataControllerTag, "onCashierResultActivityRestore");
        writeNoneLog("", resultViewPage, resultRestore, resultRestoreText);

    }

    public static void logResultFailFragmentGotoBench(boolean follow) {
        LogCatLog.d(dataControllerTag, "onCashierResultFailFragmentGotoBench");
        // follow selects the seed: true logs the success bench-or-finish seed and false the
        // failure one. Both are CLICKED events on the result page.
        if (follow) {
            writeClickedLog("", resultViewPage,
                    "cashier_result_suc_bench_finish", "收银结果成功去工作台或完成");
        } else {
            writeClickedLog("", resultViewPage,
                    "cashier_result_fail_bench_finish", "收银结果失败去工作台或完成");

        }
    }

    public static void logResultFailFragmentCreate() {
        LogCatLog.d(dataControllerTag, "onCashierResultFailFragmentOnCreate");
        // Records the failure page view under the literal seed tradeFail;
        // logResultSuccessFragmentCreate uses tradeSuccess the same way.
        writeNoneLog("", resultViewPage, "tradeFail", "收款失败");
    }

    public static void logResultSuccessFragmentCreate() {
        LogCatLog.d(dataControllerTag, "onCashierResultSuccessFragmentOnCreate");
        writeNoneLog("", resultViewPage, "tradeSuccess", "收款成功");
    }

    public static void logResultSuccessFragmentGotoSign() {
        LogCatLog.d(dataControllerTag, "onCashierResultSuccessFragmentGotoSign");
        // Recorded as a NONE event, not a click, under the resultSucSign seed with a literal name
        // equal to resultSucSignText.
        writeNoneLog("", resultViewPage, resultSucSign, "收银结果成功去提高额度");
    }

    public static void logResultSuccessFragmentNearPayLimit() {
        LogCatLog.d(dataControllerTag, "onCashierResultSuccessFragmentNearPayLimit");
        // Records an event with the seed nearPayLimit and an empty name, so the seed is the only
        // detail.
        writeNoneLog("", resultViewPage, "nearPayLimit", "");
    }

    // --------------- CashierPayController -----------------

    public static void logOrderAndPayCallBack(CashierOrderAndPayResponse obj) {
        // Writes debug lines only, with no monitor event. obj is dereferenced at once, so a null
        // response throws NullPointerException. Fields are joined by string concatenation, so a
        // null field prints as "null".
        LogCatLog.d(dataControllerTag, "onCashierPayControllerOrderAndPayCallBack");
        LogCatLog.d(dataControllerTag, "obj.result=" + obj.result);
        LogCatLog.d(dataControllerTag, "obj.errorCode=" + obj.errorCode);
        LogCatLog.d(dataControllerTag, "obj.errorMsg=" + obj.errorMsg);
        LogCatLog.d(dataControllerTag, "obj.payAmount=" + obj.payAmount);
        LogCatLog.d(dataControllerTag, "obj.payerName=" + obj.payerName);
        LogCatLog.d(dataControllerTag, "obj.outTradeNo=" + obj.outTradeNo);
        LogCatLog.d(dataControllerTag, "obj.quotaAlert=" + obj.quotaAlert);
    }

    public static void logPayControllerOrderAndPay() {
        LogCatLog.d(dataControllerTag, "onCashierPayControllerOrderAndPay");
        // Records the order-and-pay request as a NONE event using the orderAndPay constants.
        writeNoneLog("", "0002cashierCashierActivity", orderAndPay, orderAndPayText);
    }

    public static void logPayControllerAccept(int payChannel) {
        LogCatLog.d(dataControllerTag, "onCashierPayControllerAccept");
        // payChannel 1 logs barcodeWaiting, 0 qrcodeWaiting and 2 soundwaveWaiting; other values
        // log no event. These numbers differ from the currentPage codes used by the process-screen
        // methods, where 1 means soundwave.
        if (payChannel == 1) {
            writeNoneLog("", "0002cashierCashierActivity", "barcodeWaiting", "");
        } else if (payChannel == 0) {
            writeNoneLog("", "0002cashierCashierActivity", "qrcodeWaiting", "");
        } else if (payChannel == 2) {
            writeNoneLog("", "0002cashierCashierActivity", "soundwaveWaiting", "");
        }

    }

    public static void logPayControllerOrderAndPayIgnore() {
        LogCatLog.d(dataControllerTag, "onCashierPayControllerOrderAndPayIgnore");
        // Records that an order-and-pay result was set aside, using the orderAndPayIgnore
        // constants.
        writeNoneLog("", "0002cashierCashierActivity", orderAndPayIgnore, orderAndPayIgnoreText);
    }

    public static void logPayControllerOrderAndPayUnknown() {
        LogCatLog.d(dataControllerTag, "onCashierPayControllerOrderAndPayUnknown");
        // Records an order-and-pay result of unknown, using the orderAndPayUnknown constants.
        writeNoneLog("", "0002cashierCashierActivity", orderAndPayUnknown, orderAndPayUnknownText);
    }

    public static void logPayControllerSuccess(int payChannel) {
        LogCatLog.d(dataControllerTag, "onCashierPayControllerAccept");
        // Uses the payChannel numbering of logPayControllerAccept, but only channels 1 and 2
        // produce an event. Channel 0 and any other value write just the debug line.
        if (payChannel == 1) {
            writeNoneLog("", "0002cashierCashierActivity", "barcodeSuccess", "");
        } else if (payChannel == 2) {
            writeNoneLog("", "0002cashierCashierActivity", "soundwaveSuccess", "");
        }
    }

    public static void logPayControllerFinish() {
        // Writes only a debug line, with no monitor event.
        LogCatLog.d(dataControllerTag, "onCashierPayControllerFinish");
    }

    /**
     * Query 结束回调
     */
    public static void logPayQueryCallBack(CashierOrderAndPayResponse obj) {
        // Debug-only, like logOrderAndPayCallBack: a null obj throws NullPointerException and null
        // fields print as "null".
        LogCatLog.d(dataControllerTag, "onCashierPayControllerQueryCallBack");

        LogCatLog.d(dataControllerTag, "obj.result=" + obj.result);
        LogCatLog.d(dataControllerTag, "obj.errorCode=" + obj.errorCode);
        LogCatLog.d(dataControllerTag, "obj.errorMsg=" + obj.errorMsg);
        LogCatLog.d(dataControllerTag, "obj.payAmount=" + obj.payAmount);
        LogCatLog.d(dataControllerTag, "obj.payerName=" + obj.payerName);
        LogCatLog.d(dataControllerTag, "obj.outTradeNo=" + obj.outTradeNo);
        LogCatLog.d(dataControllerTag, "obj.quotaAlert=" + obj.quotaAlert);

    }

    // -------------------------------------------------
    // --------------- 预下单 -----------------
    public static void logPreorderBegin(int payType) {
        LogCatLog.d(dataControllerTag, "onCashierPreorderBegin");

        // Records the start of pre-ordering on the order-place page, whatever payType is passed.
        writeNoneLog("", "0002cashierOrderPlaceActivity", preorder, preorderText);
    }

    public static void logPreorderRpc() {
        // Writes only a debug line, with no monitor event.
        LogCatLog.d(dataControllerTag, "onCashierPreorderRpc");

    }

    // 将预下单结果码映射为日志 seed，未知结果码原样返回
    private static String mapTradeFailCode(String code) {
        // Compares with the literal first, and at most one branch matches. Five codes are renamed;
        // for example, BEYOND_PER_RECEIPT_RESTRICTION becomes totalMerchantLimitError. Any other
        // input falls through every branch and is returned as passed in.
        if (StringUtil.equals("TOTAL_FEE_EXCEED", code)) {
            code = "totoalReeExceedError";
        } else if (StringUtil.equals("BEYOND_PER_RECEIPT_RESTRICTION", code)) {
            code = "totalMerchantLimitError";
        } else if (StringUtil.equals("INVALID_PARAMETER", code)) {
            code = "invalidParamsError";
        } else if (StringUtil.equals("ACCESS_FORBIDDEN", code)) {
            code = "accessForbiddenError";
        } else if (StringUtil.equals("CONTEXT_INCONSISTENT", code)) {
            code = "contextInconsistent";
        }

        // The returned value becomes the seed id in logPreorderBlock, so an unmapped code is
        // recorded under its raw name.
        return code;
    }

    public static void logPreorderBlock(String resultCode) {
        LogCatLog.d(dataControllerTag, "onCashierPreorderBlock");

        // The mapped code is the seed, and the name is empty, so the seed is the only failure
        // detail in the event.
        writeNoneLog("", "0002cashierOrderPlaceActivity", mapTradeFailCode(resultCode), "");
    }

    // 将支付错误码映射为日志 seed，未知错误码原样返回
    private static String mapPayErrorCode(String code) {

        // Same pattern as mapTradeFailCode but for twelve payment error codes. For example,
        // EXCEED_LIMIT_DM_AMOUNT becomes exceedLimitDmAmount, while an unlisted code is passed
        // through unchanged.
        if (StringUtil.equals("ILLEGAL_ARGUMENT", code)) {
            code = "illegalArgument";
        } else if (StringUtil.equals("NO_PRIVILEGE", code)) {
            code = "noPrivilege";
        } else if (StringUtil.equals("ILLEGAL_AMOUNT", code)) {
            code = "illegalAmount";
        } else if (StringUtil.equals("EXCEED_LIMIT_SM_AMOUNT", code)) {
            code = "exceedLimitSmAmount";
        } else if (StringUtil.equals("EXCEED_LIMIT_DM_AMOUNT", code)) {
            code = "exceedLimitDmAmount";
        } else if (StringUtil.equals("EXCEED_LIMIT_MM_AMOUNT", code)) {
            code = "exceedLimitMmAmount";
        } else if (StringUtil.equals("PAYCARD_UNABLE_PAYMENT", code)) {
            code = "paycardUnablePayment";
        } else if (StringUtil.equals("USER_NOT_EXIST", code)) {
            code = "userNotExist";
        } else if (StringUtil.equals("PAYER_NOT_EXIST", code)) {
            code = "payerNotExist";
        } else if (StringUtil.equals("PAYER_CERTIFY_CHECK_FAIL", code)) {
            code = "payerCertifyCheckFail";
        } else if (StringUtil.equals("PAYEE_CERTIFY_CHECK_FAIL", code)) {
            code = "payeeCertifyCheckFail";
        } else if (StringUtil.equals("PAYCARD_STATUS_UNABLE", code)) {
            code = "paycardStatusUnable";
        }

        return code;
    }

    public static void logPreorderDtxBlock(String resultCode) {
        LogCatLog.d(dataControllerTag, "onCashierPreorderDtxBlock");
        // Uses the payment error mapping rather than the trade-fail one, but logs on the same
        // order-place page with an empty name, like logPreorderBlock.
        writeNoneLog("", "0002cashierOrderPlaceActivity", mapPayErrorCode(resultCode), "");
    }

}

/*
 * Describes the BEA_DC bank version to the receipt framework: its base transport settings, its
 * localized names, the service classes loaded for it and the login-level setting it asks for. The
 * framework calls the init hooks and the getters. The download handler and the 2801/2802 request
 * classes then run with these settings. getPropertyConfig returns BankBusinessConfig, so property
 * items resolve under the same version id.
 */
package kd.ebg.receipt.banks.bea.dc;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.banks.bea.dc.constants.BeaDcConstants;
import kd.ebg.receipt.banks.bea.dc.service.receipt.download.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.bea.dc.service.receipt.fetch.BankReceiptFetchImpl;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;
import kd.ebg.receipt.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.receipt.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;

public class BeaMetaDataImpl extends FBEMetaDataTemplate implements BankMetaDataCollector {

    /**
     * Key of the login setting that getBankLoginReceiptBaseConfig returns for the receipt file
     * save path.
     */
    public static final String RECEIPT_PATH = "receipt_path";

    public BeaMetaDataImpl() {

    }

    @Override
    public void baseConfigInit() {
        // Requests go over HTTP with a timeout of 3 and the GBK character set.
        setExchangeProtocol("HTTP");
        setTimeOut(3);
        setCharSet("GBK");

    }

    @Override
    public void metaDataInit() {
        setBankName(ResManager.loadKDString("东亚银行", "BeaMetaDataImpl_0", "ebg-receipt-banks-bea-dc", new Object[0]));
        // BankBusinessConfig.getBankVersionID and BeaDcFileParser name this version by the same
        // constant.
        setBankVersionID(BeaDcConstants.bankVersionId);
        setBankShortName(BeaDcConstants.bankShorName);
        setBankVersionName(ResManager.loadKDString("东亚银行（中国大陆）直联版", "BeaMetaDataImpl_1", "ebg-receipt-banks-bea-dc", new Object[0]));
        setDescription(ResManager.loadKDString("东亚银行", "BeaMetaDataImpl_0", "ebg-receipt-banks-bea-dc", new Object[0]));
        setKeyNames(Lists.newArrayList());
    }


    @Override
    public List<Class<? extends IBankService>> getBizImplClasses() {
        // Registers the file receipt query, the download handler defined below and the fetch
        // implementation as the services of this version.
        return Lists.newArrayList(FileReceiptImpl.class, BankReceiptDownloadImpl.class, BankReceiptFetchImpl.class);
    }

    @Override
    public List<BankLoginConfig> getBankLoginReceiptBaseConfig() {
        // The single login setting asks for an absolute path on the front-end machine's disk where
        // receipt files are saved; its label and help text are localized resources.
        BankLoginConfig PATH_CONFIG = BankLoginConfigUtil.getMlBankLoginConfig(
                RECEIPT_PATH,
                new MultiLangEnumBridge("回单文件保存路径", "BeaMetaDataImpl_2", "ebg-receipt-banks-bea-dc"),
                new MultiLangEnumBridge("回单文件保存在前置机的硬盘绝对路径。", "BeaMetaDataImpl_3", "ebg-receipt-banks-bea-dc"),
                "",
                false,
                false
        );
        return Lists.newArrayList(PATH_CONFIG);
    }

    @Override
    public BankPropertyConfig getPropertyConfig() {
        return new BankBusinessConfig();
    }

    @Override
    public boolean isSupportTodayReceipt() {
        // Reports that receipts for the current day can be requested as well as past days.
        return true;
    }
}

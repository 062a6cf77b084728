// Stands in for the receipt framework's AbstractBankReceiptImpl: packs, sends and parses one bank request.
package kd.ebg.receipt.business.receipt.atom;

import java.io.IOException;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;

public abstract class AbstractBankReceiptImpl implements IBankReceipt {
    public abstract String pack(BankReceiptRequest bankReceiptRequest);

    public abstract BankReceiptResponseEB parse(BankReceiptRequest bankReceiptRequest, String responseStr);

    public void configFactory(ConnectionFactory factory) {
        factory.setAddress(RequestContextUtils.getFrontAddress());
    }

    public BankReceiptResponseEB doBiz(BankReceiptRequest bankReceiptRequest) {
        String requestStr = pack(bankReceiptRequest);
        ConnectionFactory factory = new ConnectionFactory();
        configFactory(factory);
        String responseStr;
        try {
            responseStr = factory.send(requestStr);
        } catch (IOException e) {
            throw new ReceiptException(e);
        }
        return parse(bankReceiptRequest, responseStr);
    }
}

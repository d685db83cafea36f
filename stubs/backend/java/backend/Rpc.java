// Stand-in for the app's backend server: the RPC methods the app calls through proxy/rpcm/req.json.
package backend;

import com.selvevik.javaserver.imhttpproxy.proto.IMRpcHttpProxyRequest;
import com.selvevik.javaserver.imlocalmessage.proto.AckMessageRequest;
import com.selvevik.javaserver.imlocalmessage.proto.AckMessageResponse;
import com.selvevik.javaserver.imlocalmessage.proto.GetMessageListRequest;
import com.selvevik.javaserver.imlocalmessage.proto.GetMessageListResponse;
import com.selvevik.javaserver.imlocalmessage.proto.GetUnReadMsgCountResponse;
import com.selvevik.javaserver.imlocalmessage.proto.MerchantMessageNtf;
import com.selvevik.javaserver.immerchant.proto.ApplyUpdateMerchantRequest;
import com.selvevik.javaserver.immerchant.proto.ApplyUpdateMerchantResponse;
import com.selvevik.javaserver.immerchant.proto.ConfirmMerchantActivateResponse;
import com.selvevik.javaserver.immerchant.proto.GetMerchantInfoRequest;
import com.selvevik.javaserver.immerchant.proto.GetMerchantInfoResponse;
import com.selvevik.javaserver.immerchant.proto.GetMerchantStatusResponse;
import com.selvevik.javaserver.immerchant.proto.GetPartnerApplyStatusResponse;
import com.selvevik.javaserver.immerchant.proto.GetPinCodeRequest;
import com.selvevik.javaserver.immerchant.proto.GetPinCodeResponse;
import com.selvevik.javaserver.immerchant.proto.IBizHoursPB;
import com.selvevik.javaserver.immerchant.proto.ICouponBOGOPB;
import com.selvevik.javaserver.immerchant.proto.ICouponCashOffPB;
import com.selvevik.javaserver.immerchant.proto.ICouponCustomerPB;
import com.selvevik.javaserver.immerchant.proto.ICouponDiscountPB;
import com.selvevik.javaserver.immerchant.proto.ICouponInstantCashOffPB;
import com.selvevik.javaserver.immerchant.proto.ICouponInstantDiscountPB;
import com.selvevik.javaserver.immerchant.proto.ICouponPB;
import com.selvevik.javaserver.immerchant.proto.IMerchantAddrInfoPB;
import com.selvevik.javaserver.immerchant.proto.IMerchantPB;
import com.selvevik.javaserver.immerchant.proto.IPaymentCards;
import com.selvevik.javaserver.immerchant.proto.MerchantPartnerApplyRequest;
import com.selvevik.javaserver.immerchant.proto.MerchantPartnerApplyResponse;
import com.selvevik.javaserver.immerchant.proto.RefreshPinCodeRequest;
import com.selvevik.javaserver.immerchant.proto.RefreshPinCodeResponse;
import com.selvevik.javaserver.immerchant.proto.getGroupMerchantMembersResponse;
import com.selvevik.javaserver.imtrading.proto.BankTransferAccount;
import com.selvevik.javaserver.imtrading.proto.BindCardsResponse;
import com.selvevik.javaserver.imtrading.proto.CheckAccount;
import com.selvevik.javaserver.imtrading.proto.ConfirmBillsPaymentMethodRequest;
import com.selvevik.javaserver.imtrading.proto.ConfirmBillsPaymentMethodResponse;
import com.selvevik.javaserver.imtrading.proto.GetBankTransferAccountInfoResponse;
import com.selvevik.javaserver.imtrading.proto.GetBoundedCardsResponse;
import com.selvevik.javaserver.imtrading.proto.GetChargedHistoryRequest;
import com.selvevik.javaserver.imtrading.proto.GetChargedHistoryResponse;
import com.selvevik.javaserver.imtrading.proto.GetCheckAccountInfoResponse;
import com.selvevik.javaserver.imtrading.proto.GetMerchantCouponListRequest;
import com.selvevik.javaserver.imtrading.proto.GetMerchantCouponListResponse;
import com.selvevik.javaserver.imtrading.proto.GetMerchantTotalStatRequest;
import com.selvevik.javaserver.imtrading.proto.GetMerchantTotalStatResponse;
import com.selvevik.javaserver.imtrading.proto.GetMerchantTradingAnalyticsRequest;
import com.selvevik.javaserver.imtrading.proto.GetMerchantTradingAnalyticsResponse;
import com.selvevik.javaserver.imtrading.proto.GetMerchantTradingRecordRequest;
import com.selvevik.javaserver.imtrading.proto.GetMerchantTradingRecordResponse;
import com.selvevik.javaserver.imtrading.proto.GetPaymentMethodsResponse;
import com.selvevik.javaserver.imtrading.proto.GetPendingResponse;
import com.selvevik.javaserver.imtrading.proto.GetSPkeyResponse;
import com.selvevik.javaserver.imtrading.proto.GetUnpaidBillsResponse;
import com.selvevik.javaserver.imtrading.proto.IChargeHistory;
import com.selvevik.javaserver.imtrading.proto.IUnpaidBill;
import com.selvevik.javaserver.imtrading.proto.MerchantTradingPB;
import com.selvevik.javaserver.imtrading.proto.PayMerchantBillsRequest;
import com.selvevik.javaserver.imtrading.proto.PayMerchantBillsResponse;
import com.selvevik.javaserver.imtrading.proto.PaymentMethod;
import com.selvevik.javaserver.imtrading.proto.SaveCardInfoRequest;
import com.selvevik.javaserver.imtrading.proto.SaveCardInfoResponse;
import com.selvevik.javaserver.imtrading.proto.SetPrimaryCardRequest;
import com.selvevik.javaserver.imtrading.proto.SetPrimaryCardResponse;
import com.selvevik.javaserver.imtrading.proto.SkipBindCardResponse;
import com.selvevik.javaserver.imtrading.proto.UnBindCardsRequest;
import com.selvevik.javaserver.imtrading.proto.UnBindCardsResponse;
import com.squareup.wire.Message;
import com.squareup.wire.Wire;
import com.stripe.android.Stripe;
import com.stripe.android.model.Token;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okio.ByteString;

import backend.State.Bill;
import backend.State.Card;
import backend.State.Charge;
import backend.State.Coupon;
import backend.State.Merchant;
import backend.State.Msg;
import backend.State.Trading;
import backend.State.Views;

/** Each method reads or changes the signed-in merchant's state; ret 0 is success, 1 a refused request. */
final class Rpc {
    // enum values as the app's proto enums hold them
    private static final int ACTIVE = 1, INACTIVE = 0, USERCHECKING = 5, REVIEWING = 0, APPROVED = 2;
    private static final int BILL_CHECKING = 1, BILL_SUCCESS = 2, CARD = 0, CHECK = 1;

    private final State state;
    private final Wire wire = new Wire();

    Rpc(State state) {
        this.state = state;
    }

    /** The reply to one call, or null for a method the stand-in does not know. */
    Message call(Merchant me, IMRpcHttpProxyRequest req) throws IOException {
        byte[] p = req.param == null ? new byte[0] : req.param.toByteArray();
        synchronized (state) {
            switch (req.method) {
                case "merchantproxy.getMerchantStatus": {
                    GetMerchantStatusResponse.Builder b = new GetMerchantStatusResponse.Builder().ret(0)
                            .status(me.status).profileReviewStatus(me.profileReviewStatus).cardBindStatus(me.cardBindStatus);
                    if (me.pendingUpdate != null) b.profileUpdateReq(ByteString.of(me.pendingUpdate.toByteArray()));
                    return b.build();
                }
                case "merchantproxy.getMerchantInfo": {
                    Merchant s = store(me, parse(p, GetMerchantInfoRequest.class).subMid);
                    if (s == null) return new GetMerchantInfoResponse.Builder().ret(1).build();
                    return new GetMerchantInfoResponse.Builder().ret(0).profile(merchantPb(s)).build();
                }
                case "merchantproxy.getPartnerApplyStatus": {
                    State.Application a = me.application;
                    return new GetPartnerApplyStatusResponse.Builder().ret(0)
                            .status(a == null ? 0 : a.status).referenceId(a == null ? null : a.referenceId).build();
                }
                case "merchantproxy.merchantPartnerApply": {
                    MerchantPartnerApplyRequest r = parse(p, MerchantPartnerApplyRequest.class);
                    State.Application a = new State.Application();
                    a.restaurantName = r.restaurantName;
                    a.contactName = r.contactName;
                    a.phone = r.phone;
                    a.email = r.email == null ? "" : r.email;
                    a.bdid = r.bdid == null ? "" : r.bdid;
                    a.referenceId = "BP-" + me.mid + "-" + (state.seq++);
                    me.application = a;
                    if (me.name.isEmpty()) me.name = a.restaurantName;
                    if (me.contactPhone.isEmpty()) me.contactPhone = a.phone;
                    if (me.email.isEmpty()) me.email = a.email;
                    return new MerchantPartnerApplyResponse.Builder().ret(0).referenceId(a.referenceId).build();
                }
                case "merchantproxy.confirmMerchantActivate": {
                    boolean approved = me.application != null && me.application.status == APPROVED;
                    if (me.status != USERCHECKING && !(me.status == INACTIVE && approved)) {
                        return new ConfirmMerchantActivateResponse.Builder().ret(1).build();
                    }
                    me.status = ACTIVE;
                    return new ConfirmMerchantActivateResponse.Builder().ret(0).build();
                }
                case "merchantproxy.getPinCode": {
                    Merchant s = store(me, parse(p, GetPinCodeRequest.class).subMid);
                    if (s == null) return new GetPinCodeResponse.Builder().ret(1).build();
                    return new GetPinCodeResponse.Builder().ret(0).pin(s.pin).build();
                }
                case "merchantproxy.refreshPinCode": {
                    Merchant s = store(me, parse(p, RefreshPinCodeRequest.class).subMid);
                    if (s == null) return new RefreshPinCodeResponse.Builder().ret(1).build();
                    s.pin = state.newPin(s.pin);
                    return new RefreshPinCodeResponse.Builder().ret(0).newpin(s.pin).build();
                }
                case "merchantproxy.applyUpdateMerchant": {
                    me.pendingUpdate = parse(p, ApplyUpdateMerchantRequest.class);
                    me.profileReviewStatus = REVIEWING;
                    return new ApplyUpdateMerchantResponse.Builder().ret(0).build();
                }
                case "merchantproxy.getGroupMerchantMembers": {
                    List<IMerchantPB> list = new ArrayList<>();
                    long group = me.isGroup ? me.mid : me.groupId;
                    if (group != 0) for (Merchant s : state.members(group)) list.add(merchantPb(s));
                    return new getGroupMerchantMembersResponse.Builder().ret(0).merchants(list).build();
                }
                case "merchanttrading.getSPkey":
                    return new GetSPkeyResponse.Builder().ret(0).spkey(state.config.publishableKey).build();
                case "merchanttrading.saveCardInfo": {
                    // the card service tells what card the token stands for
                    Token token = Stripe.retrieveToken(parse(p, SaveCardInfoRequest.class).cardToken);
                    if (token == null) return new SaveCardInfoResponse.Builder().ret(1).build();
                    Card c = new Card();
                    c.id = state.nextCardId++;
                    c.brand = token.getCard().getBrand();
                    c.brandCode = c.brand.toLowerCase(Locale.US).replace(" ", "");
                    c.num = token.getCard().getLast4();
                    c.primary = me.cards.isEmpty();
                    c.created = System.currentTimeMillis();
                    me.cards.add(c);
                    return new SaveCardInfoResponse.Builder().ret(0).card(cardPb(c))
                            .cost(state.config.cardBindCost).currency(me.currency).build();
                }
                case "merchanttrading.bindCards": {
                    if (me.cards.isEmpty()) return new BindCardsResponse.Builder().ret(1).build();
                    me.cardBindStatus = true;
                    me.chargeMethod = CARD;
                    return new BindCardsResponse.Builder().ret(0).url("").cost(state.config.cardBindCost).currency(me.currency).build();
                }
                case "merchanttrading.skipBindCard":
                    me.chargeMethod = CHECK;
                    return new SkipBindCardResponse.Builder().ret(0).build();
                case "merchanttrading.getBoundedCards": {
                    List<IPaymentCards> list = new ArrayList<>();
                    for (Card c : me.cards) list.add(cardPb(c));
                    return new GetBoundedCardsResponse.Builder().ret(0).cards(list).build();
                }
                case "merchanttrading.setPrimaryCard": {
                    Card c = me.card(parse(p, SetPrimaryCardRequest.class).cardId);
                    if (c == null) return new SetPrimaryCardResponse.Builder().ret(1).build();
                    for (Card o : me.cards) o.primary = o == c;
                    return new SetPrimaryCardResponse.Builder().ret(0).build();
                }
                case "merchanttrading.unbindCards": {
                    UnBindCardsRequest r = parse(p, UnBindCardsRequest.class);
                    Card c = me.card(r.cardId);
                    if (c == null || !c.num.equals(r.cardNum)) return new UnBindCardsResponse.Builder().ret(1).build();
                    me.cards.remove(c);
                    if (c.primary && !me.cards.isEmpty()) me.cards.get(0).primary = true;
                    return new UnBindCardsResponse.Builder().ret(0).build();
                }
                case "merchanttrading.getUnpaidBills": {
                    List<Bill> bills = new ArrayList<>();
                    for (Bill b : me.bills) if (b.status != BILL_SUCCESS) bills.add(b);
                    bills.sort(Comparator.comparingLong(b -> b.deadline));
                    List<IUnpaidBill> list = new ArrayList<>();
                    for (Bill b : bills) {
                        list.add(new IUnpaidBill.Builder().billId(b.id).amount(b.amount).currency(me.currency)
                                .deadline(b.deadline).dueDay(day(b.deadline)).invoiceTime(day(b.invoiced)).status(b.status)
                                .payMethod(b.payMethod).remark(b.remark).payMethodName(methodName(b.payMethod)).build());
                    }
                    return new GetUnpaidBillsResponse.Builder().ret(0).bills(list).build();
                }
                case "merchanttrading.getPaymentMethods": {
                    // the merchant's own method first: the app shows the first one's details
                    List<PaymentMethod> list = new ArrayList<>();
                    for (State.Method m : state.config.paymentMethods) {
                        PaymentMethod pm = new PaymentMethod.Builder().methodName(m.name).methodValue(m.value).build();
                        if (m.value == me.chargeMethod) list.add(0, pm); else list.add(pm);
                    }
                    return new GetPaymentMethodsResponse.Builder().ret(0).methods(list).build();
                }
                case "merchanttrading.getCheckAccountInfo": {
                    State.Check c = state.config.checkAccount;
                    return new GetCheckAccountInfoResponse.Builder().ret(0).account(new CheckAccount.Builder().phone(c.phone)
                            .attentionTo(c.attentionTo).poBox(c.poBox).mailAddr(c.mailAddr).payOrder(c.payOrder).build()).build();
                }
                case "merchanttrading.getBankTransferAccountInfo": {
                    State.Bank b = state.config.bankAccount;
                    return new GetBankTransferAccountInfoResponse.Builder().ret(0).account(new BankTransferAccount.Builder()
                            .bankName(b.bankName).branchName(b.branchName).accountNo(b.accountNo).ibanNo(b.ibanNo)
                            .swiftCode(b.swiftCode).company(b.company).build()).build();
                }
                case "merchanttrading.payMerchantBills": {
                    PayMerchantBillsRequest r = parse(p, PayMerchantBillsRequest.class);
                    Bill b = me.bill(r.billId);
                    Card c = me.card(r.cardId);
                    if (b == null || c == null || b.status == BILL_SUCCESS) return new PayMerchantBillsResponse.Builder().ret(1).build();
                    b.status = BILL_SUCCESS;
                    b.payMethod = CARD;
                    Charge ch = new Charge();
                    ch.id = "CH-" + me.mid + "-" + (state.seq++);
                    ch.billId = b.id;
                    ch.amount = b.amount;
                    ch.time = System.currentTimeMillis();
                    ch.method = CARD;
                    ch.cardId = c.id;
                    ch.cardNum = c.num;
                    ch.cardBrand = c.brand;
                    me.charges.add(ch);
                    return new PayMerchantBillsResponse.Builder().ret(0).build();
                }
                case "merchanttrading.confirmBillsPaymentMethod": {
                    ConfirmBillsPaymentMethodRequest r = parse(p, ConfirmBillsPaymentMethodRequest.class);
                    Bill b = me.bill(r.billId);
                    if (b == null || b.status == BILL_SUCCESS || methodName(r.paymentMethod).isEmpty()) {
                        return new ConfirmBillsPaymentMethodResponse.Builder().ret(1).build();
                    }
                    b.status = BILL_CHECKING;
                    b.payMethod = r.paymentMethod;
                    return new ConfirmBillsPaymentMethodResponse.Builder().ret(0).build();
                }
                case "merchanttrading.getPending": {
                    double sum = 0;
                    for (Bill b : me.bills) if (b.status != BILL_SUCCESS) sum += b.amount;
                    return new GetPendingResponse.Builder().ret(0).pending(sum).build();
                }
                case "merchanttrading.getChargedHistory": {
                    GetChargedHistoryRequest r = parse(p, GetChargedHistoryRequest.class);
                    List<Charge> charges = new ArrayList<>();
                    for (Charge c : me.charges) if (in(c.time, r.startTime, r.endTime, true)) charges.add(c);
                    charges.sort(Comparator.comparingLong((Charge c) -> c.time).reversed());
                    if (r.count != null && r.count > 0 && charges.size() > r.count) charges = charges.subList(0, r.count);
                    List<IChargeHistory> list = new ArrayList<>();
                    for (Charge c : charges) {
                        IPaymentCards card = new IPaymentCards.Builder().cardId(c.cardId).cardNum(c.cardNum)
                                .paymentMethod(c.method == CARD ? c.cardBrand : methodName(c.method))
                                .paymentMethodCode(c.method == CARD ? c.cardBrand.toLowerCase(Locale.US) : "").isPrimaryCard(false).build();
                        list.add(new IChargeHistory.Builder().chargeId(c.id).chargeAmount(c.amount).changeTime(c.time)
                                .currency(me.currency).status(c.status).card(card).chargeType(c.type).chargeMethod(c.method).build());
                    }
                    return new GetChargedHistoryResponse.Builder().ret(0).records(list).build();
                }
                case "merchanttrading.getMerchantTradingAnalytics": {
                    GetMerchantTradingAnalyticsRequest r = parse(p, GetMerchantTradingAnalyticsRequest.class);
                    List<Merchant> stores = stores(me, r.subMid);
                    if (stores == null) return new GetMerchantTradingAnalyticsResponse.Builder().ret(1).build();
                    int pv = 0, count = 0;
                    double cost = 0;
                    for (Merchant s : stores) {
                        for (Views v : s.pageViews) if (in(v.time, r.startTime, r.endTime, false)) pv += v.count;
                        for (Trading t : s.tradings) {
                            if (in(t.time, r.startTime, r.endTime, false)) {
                                count++;
                                cost += s.coupon(t.couponId).cost;
                            }
                        }
                    }
                    return new GetMerchantTradingAnalyticsResponse.Builder().ret(0).pv(pv).tradeCount(count).cost(cost).build();
                }
                case "merchanttrading.getMerchantTotalStat": {
                    List<Merchant> stores = stores(me, parse(p, GetMerchantTotalStatRequest.class).subMid);
                    if (stores == null) return new GetMerchantTotalStatResponse.Builder().ret(1).build();
                    Calendar month = Calendar.getInstance();
                    month.set(Calendar.DAY_OF_MONTH, 1);
                    month.set(Calendar.HOUR_OF_DAY, 0);
                    month.set(Calendar.MINUTE, 0);
                    month.set(Calendar.SECOND, 0);
                    month.set(Calendar.MILLISECOND, 0);
                    double total = 0, monthValue = 0;
                    long since = me.created;
                    for (Merchant s : stores) {
                        for (Trading t : s.tradings) {
                            double cost = s.coupon(t.couponId).cost;
                            total += cost;
                            if (t.time >= month.getTimeInMillis()) monthValue += cost;
                            since = Math.min(since, t.time);
                        }
                    }
                    return new GetMerchantTotalStatResponse.Builder().ret(0).totalValue(total).startTime(since).monthValue(monthValue).build();
                }
                case "merchanttrading.getMerchantTradingRecord": {
                    GetMerchantTradingRecordRequest r = parse(p, GetMerchantTradingRecordRequest.class);
                    List<Merchant> stores = stores(me, r.subMid);
                    if (stores == null) return new GetMerchantTradingRecordResponse.Builder().ret(1).build();
                    List<MerchantTradingPB> list = new ArrayList<>();
                    for (Merchant s : stores) {
                        for (Trading t : s.tradings) {
                            if (!in(t.time, r.startTime, r.endTime, false)) continue;
                            Coupon c = s.coupon(t.couponId); // none: a trade made without a coupon
                            list.add(new MerchantTradingPB.Builder().tradingId(t.id).userId(t.userId).tradingTime(t.time)
                                    .price(c == null ? null : c.price).currency(s.currency).coupon(c == null ? null : couponPb(s, c))
                                    .merchantCost(c == null ? null : c.cost)
                                    .checkId(t.checkId).mid(s.mid).build());
                        }
                    }
                    // newest first, one page below the end time; an empty page is the last
                    list.sort(Comparator.comparingLong((MerchantTradingPB t) -> t.tradingTime).reversed());
                    int count = r.count == null || r.count <= 0 ? 50 : r.count;
                    if (list.size() > count) list = list.subList(0, count);
                    return new GetMerchantTradingRecordResponse.Builder().ret(0).records(list).isFinish(list.isEmpty()).build();
                }
                case "merchanttrading.getMerchantCouponList": {
                    List<Merchant> stores = stores(me, parse(p, GetMerchantCouponListRequest.class).subMid);
                    if (stores == null) return new GetMerchantCouponListResponse.Builder().ret(1).build();
                    List<ICouponPB> list = new ArrayList<>();
                    for (Merchant s : stores) for (Coupon c : s.coupons) list.add(couponPb(s, c));
                    return new GetMerchantCouponListResponse.Builder().ret(0).coupons(list).build();
                }
                case "localmessage.getMessageList": {
                    GetMessageListRequest r = parse(p, GetMessageListRequest.class);
                    List<Msg> msgs = new ArrayList<>();
                    for (Msg g : me.messages) {
                        if ((r.startTime == null || g.time > r.startTime) && (r.endTime == null || g.time < r.endTime)) msgs.add(g);
                    }
                    msgs.sort(Comparator.comparingLong((Msg g) -> g.time).reversed());
                    List<MerchantMessageNtf> list = new ArrayList<>();
                    for (Msg g : msgs) {
                        list.add(new MerchantMessageNtf.Builder().msgType(g.type).msgId(g.id)
                                .msg(ByteString.of(g.text.getBytes(StandardCharsets.UTF_8))).isRead(g.read).msgTime(g.time).build());
                    }
                    return new GetMessageListResponse.Builder().ret(0).msg(list).build();
                }
                case "localmessage.ackMessage": {
                    List<String> ids = parse(p, AckMessageRequest.class).msgId;
                    for (Msg g : me.messages) if (ids.contains(g.id)) g.read = true;
                    return new AckMessageResponse.Builder().ret(0).build();
                }
                case "localmessage.getUnReadMsgCount": {
                    int n = 0;
                    for (Msg g : me.messages) if (!g.read) n++;
                    return new GetUnReadMsgCountResponse.Builder().ret(0).count(n).build();
                }
                default:
                    return null;
            }
        }
    }

    private <T extends Message> T parse(byte[] bytes, Class<T> type) throws IOException {
        return wire.parseFrom(bytes, type);
    }

    /** The store a request names: 0 or absent means the merchant itself; else itself or one of its group's stores. */
    private Merchant store(Merchant me, Long subMid) {
        if (subMid == null || subMid == 0 || subMid == me.mid) return me;
        Merchant s = state.merchant(subMid);
        return s != null && me.isGroup && s.groupId == me.mid ? s : null;
    }

    /** Like store(), but 0 for a group means the group and all its stores. */
    List<Merchant> stores(Merchant me, Long subMid) {
        List<Merchant> list = new ArrayList<>();
        if ((subMid == null || subMid == 0) && me.isGroup) {
            list.add(me);
            list.addAll(state.members(me.mid));
            return list;
        }
        Merchant s = store(me, subMid);
        if (s == null) return null;
        list.add(s);
        return list;
    }

    /** start (when set) inclusive; end (when set) inclusive or exclusive. */
    private static boolean in(long time, Long start, Long end, boolean endInclusive) {
        if (start != null && start > 0 && time < start) return false;
        if (end != null && end > 0 && (endInclusive ? time > end : time >= end)) return false;
        return true;
    }

    private String methodName(int value) {
        for (State.Method m : state.config.paymentMethods) if (m.value == value) return m.name;
        return "";
    }

    private static String day(long time) {
        return new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date(time));
    }

    static IPaymentCards cardPb(Card c) {
        return new IPaymentCards.Builder().cardId(c.id).cardNum(c.num).paymentMethod(c.brand)
                .paymentMethodCode(c.brandCode).isPrimaryCard(c.primary).created(c.created).build();
    }

    /** The full profile; every field the app copies into its stored profile is set. */
    static IMerchantPB merchantPb(Merchant m) {
        List<IBizHoursPB> hours = new ArrayList<>();
        for (State.Hours h : m.hours) hours.add(new IBizHoursPB.Builder().whatday(h.day).bizHours(h.hours).build());
        List<IPaymentCards> cards = new ArrayList<>();
        for (Card c : m.cards) cards.add(cardPb(c));
        State.Addr a = m.addr;
        IMerchantAddrInfoPB addr = new IMerchantAddrInfoPB.Builder().country(a.country).city(a.city).area(a.area)
                .street(a.street).building(a.building).floor(a.floor).apartment(a.apartment).addressStr(m.address()).build();
        return new IMerchantPB.Builder().mid(m.mid).name(m.name).pictures(m.pictures).countryCode(m.countryCode)
                .region(m.region).rates(m.rates).address(m.address()).lat(m.lat).lng(m.lng).location(m.location)
                .price(m.price).visits(m.visits()).contactPhone(m.contactPhone).typeOne(m.typeOne).typeTwo(m.typeTwo)
                .description(m.description).balance(m.balance).bizHours(hours).status(m.status)
                .profileReviewStatus(m.profileReviewStatus).currency(m.currency).timeZone(m.timeZone).addrInfo(addr)
                .taxnum(m.taxnum).tradeLicense(m.tradeLicense).cards(cards).email(m.email)
                .regPhone(m.phone.isEmpty() ? 0L : Long.parseLong(m.phone)).merchant_finance_type(m.financeType)
                .merchantOrgType(m.orgType).isGroup(m.isGroup).groupId(m.groupId).offerNotes(m.offerNotes)
                .merchantFlag(m.merchantFlag).build();
    }

    /** The coupon with its kind's own message in `counpon`, as ECouponType says. */
    static ICouponPB couponPb(Merchant s, Coupon c) {
        Message kind;
        switch (c.type) {
            case 0: case 3:
                kind = new ICouponBOGOPB.Builder().avatar(c.avatar).description(c.description).price(c.price)
                        .title(c.title).points(c.points).cost(c.cost).build();
                break;
            case 1: case 4:
                kind = new ICouponDiscountPB.Builder().discount(c.discount).price((int) c.price).avatar(c.avatar)
                        .description(c.description).title(c.title).points(c.points).cost(c.cost).build();
                break;
            case 2: case 5:
                kind = new ICouponCashOffPB.Builder().discount(c.discount).price((int) c.price).avatar(c.avatar)
                        .description(c.description).title(c.title).points(c.points).cost(c.cost).build();
                break;
            case 6:
                kind = new ICouponInstantDiscountPB.Builder().discount(c.discount).savePrice(c.savePrice).avatar(c.avatar)
                        .description(c.description).title(c.title).points(c.points).cost(c.cost).build();
                break;
            case 7:
                kind = new ICouponInstantCashOffPB.Builder().savePrice(c.savePrice).avatar(c.avatar)
                        .description(c.description).title(c.title).points(c.points).cost(c.cost).build();
                break;
            default:
                kind = new ICouponCustomerPB.Builder().savePrice(c.savePrice).avatar(c.avatar)
                        .description(c.description).title(c.title).points(c.points).cost(c.cost).build();
        }
        return new ICouponPB.Builder().mid(s.mid).couponId(c.id).couponType(c.type).offerType(c.offerType)
                .counpon(ByteString.of(kind.toByteArray())).availableTime(c.availableTime)
                .expireTime(s.created + c.expireInDays * 24 * State.HOUR).yearLimit(c.yearLimit)
                .isOfferEnable(c.enabled).disableReason(c.disableReason).specialNotes(c.specialNotes).build();
    }
}

package com.brinevan.agent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.brinevan.agent.fragment.MineCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import stubserver.Store;

/** Tab 我的运钢: shippers (M2, M3), deposit and agency fee (M4-M6), withdrawals (M7, M8), bank card (M10). */
public class MyAccountTest extends MineCase {

	private static ListView list(android.app.Activity a, int id, int rows) {
		ListView l = (ListView) a.findViewById(id);
		waitFor(rows + " rows", () -> l.getAdapter().getCount() == rows);
		return l;
	}

	private Store.Shipper shipper(String id) {
		for (Store.Shipper s : store.account("13800000001").shippers) if (s.id.equals(id)) return s;
		return null;
	}

	@Test
	public void shipperTapBecomesDefaultAndDeleteAsksFirst() {
		openMine("13800000001");
		AgencyCompanyActivity a = openRow(AgencyCompanyActivity.class, R.id.my_agent);
		ListView l = list(a, R.id.lv_agency, 3);
		assertEquals("我的货主", text(a, R.id.title_name));
		assertEquals("陈明 13900000001", text(row(l, 0), R.id.tv_contact));
		assertEquals("默认货主", text(row(l, 0), R.id.tv_selecttext));
		assertEquals("认证中", text(row(l, 2), R.id.tv_certification));
		l.performItemClick(row(l, 2), 2, 2);
		assertEquals("默认货主", text(row(l, 2), R.id.tv_selecttext));
		assertEquals("设为默认货主", text(row(l, 0), R.id.tv_selecttext));
		waitFor("default on the server", () -> "1".equals(shipper("R1003").defaultAgentFlag));
		assertEquals("0", shipper("R1001").defaultAgentFlag);

		row(l, 1).findViewById(R.id.tv_delete).performClick();
		answer("确定删除吗？", false);
		assertEquals(3, store.account("13800000001").shippers.size());
		row(l, 1).findViewById(R.id.tv_delete).performClick();
		answer("确定删除吗？", true);
		waitForToast("删除成功!");
		list(a, R.id.lv_agency, 2);
		assertNull(shipper("R1002"));
	}

	@Test
	public void addShipperNeedsAValidPhoneAndReloadsTheList() {
		openMine("13800000001");
		AgencyCompanyActivity a = openRow(AgencyCompanyActivity.class, R.id.my_agent);
		list(a, R.id.lv_agency, 3);
		Intent in = tap(a, R.id.rl_addAgency);
		AddAgencyCompanyActivity add = open(AddAgencyCompanyActivity.class, in);
		assertEquals("添加新货主", text(add, R.id.title_name));
		((EditText) add.findViewById(R.id.et_companyname)).setText("北京首钢物资 & 贸易公司");
		((EditText) add.findViewById(R.id.et_contactname)).setText("王刚");
		EditText phone = (EditText) add.findViewById(R.id.et_contactphone);
		phone.setText("1390000009");
		assertFalse(add.findViewById(R.id.bt_submit).isEnabled());
		phone.setText("13900000099");
		assertTrue(add.findViewById(R.id.bt_submit).isEnabled());
		add.findViewById(R.id.bt_submit).performClick();
		waitForToast("添加成功!");
		assertTrue(add.isFinishing());
		ShadowActivity sa = shadowOf(add);
		assertEquals(100, sa.getResultCode());
		shadowOf(a).receiveResult(in, sa.getResultCode(), sa.getResultIntent());
		ListView l = list(a, R.id.lv_agency, 4);
		assertEquals("北京首钢物资 & 贸易公司", text(row(l, 3), R.id.tv_companyname));
		assertEquals("王刚 13900000099", text(row(l, 3), R.id.tv_contact));
	}

	@Test
	public void depositAndAgencyFeeShowBalanceDetailsAndRules() {
		openMine("13800000001");
		MyMarginActivity m = openRow(MyMarginActivity.class, R.id.my_bzj_btn);
		waitFor("deposit", () -> text(m, R.id.tv_price).equals("1740.00"));
		assertEquals("我的保证金", text(m, R.id.title_name));
		assertEquals("可用保证金额度(元)", text(m, R.id.tv_typePriceText));
		assertEquals("全部保证金 2740.00元", text(m, R.id.tv_pricez));
		assertEquals(View.VISIBLE, m.findViewById(R.id.tv_mytypename).getVisibility());
		assertEquals(View.VISIBLE, m.findViewById(R.id.tv_chongzhi).getVisibility());
		ListView l = list(m, R.id.lv_margin, 3);
		assertEquals("-￥500.00", text(row(l, 0), R.id.tv_price));
		assertEquals("提现至尾号1234", text(row(l, 0), R.id.tv_agencycompayn));
		assertEquals("+￥5000.00", text(row(l, 2), R.id.tv_price));
		MyMarginGuizeActivity g = open(MyMarginGuizeActivity.class, tap(m, R.id.tv_guize));
		assertEquals("保证金规则", text(g, R.id.title_name));
		assertEquals("http://app.freight.example/lp/steel56/cautionMoneyHelp.jsp",
				shadowOf((WebView) g.findViewById(R.id.webview)).getLastLoadedUrl());

		MyMarginActivity y = openRow(MyMarginActivity.class, R.id.my_comm);
		waitFor("agency fee", () -> text(y, R.id.tv_price).equals("750.00"));
		assertEquals("我的代理费", text(y, R.id.title_name));
		assertEquals("帐户代理费 750.00元", text(y, R.id.tv_pricez));
		assertEquals(View.GONE, y.findViewById(R.id.tv_chongzhi).getVisibility());
		l = list(y, R.id.lv_margin, 2);
		assertEquals("+￥300.00", text(row(l, 0), R.id.tv_price));
		assertEquals("YD202412010005", text(row(l, 0), R.id.tv_orderid));
		Intent rules = tap(y, R.id.tv_guize);
		assertEquals("代理费规则", rules.getStringExtra("title"));
		assertEquals("/steel56/brokerageHelp.jsp", rules.getStringExtra("url"));
	}

	@Test
	public void withdrawalChecksTheBalanceThenShowsInTheHistory() {
		openMine("13800000001");
		MyMarginActivity m = openRow(MyMarginActivity.class, R.id.my_bzj_btn);
		waitFor("deposit", () -> text(m, R.id.tv_price).equals("1740.00"));
		WithdrawActivity w = open(WithdrawActivity.class, tap(m, R.id.bt_submit));
		assertEquals("保证金提现", text(w, R.id.title_name));
		assertEquals("保证金剩余￥1740.00,", text(w, R.id.tv_shengyu));
		assertEquals("中国工商银行(1234)", text(w, R.id.tv_bankcard));
		EditText price = (EditText) w.findViewById(R.id.et_price);
		price.setText("1740.01");
		w.findViewById(R.id.bt_submit).performClick();
		assertEquals("您输入的金额大于剩余金额!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		price.setText("0.0");
		w.findViewById(R.id.bt_submit).performClick();
		assertEquals("请输入有效金额!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		w.findViewById(R.id.tv_allwithdraw).performClick();
		assertEquals("1740.00", price.getText().toString());
		price.setText("100");
		w.findViewById(R.id.bt_submit).performClick();
		waitForToast("申请成功!");
		assertTrue(w.isFinishing());
		assertEquals("1640.00", Store.money(store.account("13800000001").deposit.valid()));

		WithdrawalSubsidiaryActivity h = open(WithdrawalSubsidiaryActivity.class, tap(m, R.id.tv_tixianmx));
		assertEquals("提现明细", text(h, R.id.title_name));
		ListView l = list(h, R.id.lv_withdrawalSubsidiary, 2);
		View r = row(l, 0);
		assertEquals("提现申请已提交,等待审核", text(r, R.id.tv_state));
		assertEquals("￥100.00", text(r, R.id.tv_tixianprice));
		assertEquals("保证金结余", text(r, R.id.tv_jieyu));
		assertEquals("￥2640.00", text(r, R.id.tv_jieyuprice));
		assertEquals("已到账", text(row(l, 1), R.id.tv_state));
	}

	@Test
	public void balanceInTheMillionsKeepsItsCents() {
		Store.Entry e = new Store.Entry();
		e.amount = "1000000.07";
		store.account("13800000001").deposit.entries.add(e);
		openMine("13800000001");
		MyMarginActivity m = openRow(MyMarginActivity.class, R.id.my_bzj_btn);
		waitFor("deposit", () -> text(m, R.id.tv_price).equals("1001740.07"));
		WithdrawActivity w = open(WithdrawActivity.class, tap(m, R.id.bt_submit));
		((EditText) w.findViewById(R.id.et_price)).setText("100");
		w.findViewById(R.id.bt_submit).performClick();
		waitForToast("申请成功!");
		WithdrawalSubsidiaryActivity h = open(WithdrawalSubsidiaryActivity.class, tap(m, R.id.tv_tixianmx));
		assertEquals("￥1002640.07", text(row(list(h, R.id.lv_withdrawalSubsidiary, 2), 0), R.id.tv_jieyuprice));
	}

	@Test
	public void withdrawalRefusedWithoutBalanceAndLeadsToTheBankCardWithoutOne() {
		openMine("13800000003");
		MyMarginActivity y = openRow(MyMarginActivity.class, R.id.my_comm);
		waitFor("agency fee", () -> text(y, R.id.tv_price).equals("0.00"));
		assertNull(tap(y, R.id.bt_submit));
		assertEquals("没有可提现金额!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

		MyMarginActivity m = openRow(MyMarginActivity.class, R.id.my_bzj_btn);
		waitFor("deposit", () -> text(m, R.id.tv_price).equals("800.00"));
		assertNull(tap(m, R.id.bt_submit));
		answer("是否前去绑定银行卡？", true);
		assertEquals(AddBankCardActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void bankCardLoadsChecksTheNumberAndSavesThePickedBank() {
		openMine("13800000001");
		AddBankCardActivity c = openRow(AddBankCardActivity.class, R.id.my_bank_card);
		EditText card = (EditText) c.findViewById(R.id.et_bankcardnumber);
		waitFor("saved card", () -> card.getText().toString().equals("6222021001001234"));
		assertEquals("绑定银行卡", text(c, R.id.title_name));
		assertEquals("张伟", text(c, R.id.et_accountholdername));
		assertEquals("中国工商银行", text(c, R.id.et_bank));
		assertEquals("上海张江支行", text(c, R.id.et_openaccountbank));
		assertTrue(c.findViewById(R.id.bt_submit).isEnabled());
		card.setText("6225880123456784");
		assertFalse(c.findViewById(R.id.bt_submit).isEnabled());

		Intent in = tap(c, R.id.rl_bank);
		SelectBankActivity s = open(SelectBankActivity.class, in);
		assertEquals("选择银行", text(s, R.id.title_name));
		ListView l = list(s, R.id.lv_banklist, 6);
		l.performItemClick(row(l, 5), 5, 5);
		assertTrue(s.isFinishing());
		shadowOf(c).receiveResult(in, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
		assertEquals("招商银行", text(c, R.id.et_bank));
		card.setText("6225880123456783");
		((EditText) c.findViewById(R.id.et_openaccountbank)).setText("深圳 南山支行");
		c.findViewById(R.id.bt_submit).performClick();
		waitForToast("操作成功!");
		assertTrue(c.isFinishing());
		Store.BankCard b = store.account("13800000001").bank;
		assertEquals("招商银行", b.bankName);
		assertEquals("6225880123456783", b.bankCardNumber);
		assertEquals("深圳 南山支行", b.bankBranchName);
	}
}

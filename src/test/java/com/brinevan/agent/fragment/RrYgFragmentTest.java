/*
 * Checks tab 我的运钢 for signed-in accounts: the header fields and the per-state waybill badges, the
 * waybill and settings buttons with the status each passes to the waybill list, and the
 * transfer-details screen against the store's offlinePayment map.
 */
package com.brinevan.agent.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.brinevan.agent.activity.R;
import com.brinevan.order.activity.InstallActivity;
import com.brinevan.order.activity.TailAfterActivity;
import com.brinevan.order.activity.TransferInfoActivity;

import org.junit.Test;

/** Tab 我的运钢: header and badges (M1), the waybill and settings buttons, transfer details (M11). */
public class RrYgFragmentTest extends MineCase {

	@Test
	public void headerAndBadgesCountTheUsersWaybillsByState() {
		store.waybill("YD202412010003").orderTypeId = "40"; // none left in transit
		openMine("13800000001");
		// The badges fill in after the tab opens; with_vehicle turning visible marks that the
		// counts arrived. A zero count hides its badge, as reach shows.
		waitFor("badges", () -> main.findViewById(R.id.with_vehicle_num).getVisibility() == View.VISIBLE);
		assertEquals("2", text(main, R.id.with_vehicle_num));
		assertEquals("1", text(main, R.id.pick_up_goods_num));
		assertEquals(View.GONE, main.findViewById(R.id.reach_num).getVisibility());
		assertEquals("我的运钢", text(main, R.id.title_name));
		assertEquals("(13800000001)", text(main, R.id.user_id));
		assertEquals("上海钢运代理有限公司", text(main, R.id.company_id));
		assertEquals("张伟", text(main, R.id.user_add));
		assertEquals("诚信经营,准时送达", text(main, R.id.signature));
	}

	@Test
	public void waybillButtonsOpenTheListWithTheirStatusAndSettingsOpens() {
		openMine("13800000003");
		int[] ids = {R.id.with_vehicle, R.id.pick_up_goods, R.id.reach, R.id.all_indent_btn};
		String[] status = {"10", "20", "30", "00"};
		// ids and status are paired by index: the three state buttons pass "10", "20" and "30",
		// the all-orders button "00".
		for (int i = 0; i < ids.length; i++) {
			Intent in = tap(main, ids[i]);
			assertEquals(TailAfterActivity.class.getName(), in.getComponent().getClassName());
			assertEquals(status[i], in.getStringExtra("status"));
		}
		assertEquals(InstallActivity.class.getName(), tap(main, R.id.tv_set_right).getComponent().getClassName());
		// Account 13800000003 shows 欢迎使用. as its signature, unlike the account of the first test.
		assertEquals("欢迎使用.", text(main, R.id.signature));
	}

	@Test
	public void transferInfoShowsThePlatformsAccount() {
		openMine("13800000001");
		TransferInfoActivity t = openRow(TransferInfoActivity.class, R.id.transfer_info);
		waitFor("transfer info", () -> !text(t, R.id.tv_bank_account_desc).isEmpty());
		assertEquals("转账信息", text(t, R.id.title_name));
		int[] ids = {R.id.tv_company_name, R.id.tv_identification_number, R.id.tv_address_desc, R.id.tv_telephone_desc,
				R.id.tv_bank_address_desc, R.id.tv_bank_account_desc};
		String[] keys = {"companyName", "taxNum", "companyAddr", "phoneNum", "bank", "account"};
		// keys[i] names the offlinePayment entry shown in view ids[i], so both arrays must stay in
		// the same order.
		for (int i = 0; i < ids.length; i++) assertEquals(store.offlinePayment.get(keys[i]), text(t, ids[i]));
	}
}

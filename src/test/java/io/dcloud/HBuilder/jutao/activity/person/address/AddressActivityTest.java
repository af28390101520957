/*
 * Runs user 1's address book through adding, editing, setting a default and deleting, and checks
 * the picker used by orders. Each step is a tap or typing on the Phone harness. Results are read
 * from the screen text and from the server store's addresses table.
 */
package io.dcloud.HBuilder.jutao.activity.person.address;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.dcloud.HBuilder.jutao.bean.address.AddressDetail;
import stub.host.Phone;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AddressActivityTest {

	@Test
	public void addsEditsDeletesAndSetsDefault() throws Exception {
		Phone phone = Phone.fresh().logIn("13800000001", "123456").open(AddressActivity.class, null);
		phone.click("address_add");
		phone.type("address_add_name", "李四");
		phone.type("address_add_phone", "13900000001");
		phone.click("address_add_province");
		// Three picks in the same list choose the province, the city and the district in turn, so
		// picks 0, 0 and 1 give 北京市 北京市 西城区.
		phone.item("address_choose_lv", 0);
		phone.item("address_choose_lv", 0);
		phone.item("address_choose_lv", 1);
		phone.type("address_add_detail", "金融街1号");
		phone.type("address_add_postcode", "100032");
		phone.click("address_add_save");
		assertTrue(phone.show().contains("[2] 李四 | 13900000001 | 北京市 北京市 西城区 | 金融街1号"));
		// Tapping the new row reopens the form already filled in, so only the detail is retyped
		// before saving.
		phone.item("address_lv", 2);
		phone.type("address_add_detail", "金融街2号");
		phone.click("address_add_save");
		assertTrue(phone.show().contains("[2] 李四 | 13900000001 | 北京市 北京市 西城区 | 金融街2号"));
		phone.item("address_lv", 3);
		phone.click("address_add_default");
		// After row 3 is set as the default, the default mark shows on row 1.
		assertTrue(phone.show().contains("[1] 王小明 | 13800000001 | [默认] | 上海市 上海市 浦东新区"));
		phone.clickIn("address_lv", 3, "address_list_item_delete", 0);
		phone.clickText("残忍的删除");
		assertFalse(phone.show().contains("文三路100号"));
		// One address added and one deleted leave user 1 with two addresses.
		assertEquals(2, Phone.server().store().where("addresses", a -> Store.num(a, "userId") == 1).size());
	}

	@Test
	public void picksAnAddressForAnOrder() throws Exception {
		Phone phone = Phone.fresh().logIn("13800000001", "123456").open(AddressSelectActivity.class, null);
		Activity select = phone.activity();
		// Picking a row closes the picker at once and returns the chosen AddressDetail in the
		// result intent under addressDetail.
		phone.item("address_select_plv", 2);
		assertTrue(phone.closed());
		assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
		AddressDetail picked = (AddressDetail) shadowOf(select).getResultIntent().getSerializableExtra("addressDetail");
		assertEquals("世纪大道200号18楼", picked.getAddress());
	}
}

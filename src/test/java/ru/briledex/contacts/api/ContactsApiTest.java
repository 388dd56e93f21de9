/*
 * Checks RoleUtil's role filter, the equality of the user DTOs built from a user and its custom
 * field values, and the values of the module's key and constant classes. Each test runs against a
 * freshly made in-memory portal.
 */
package ru.briledex.contacts.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.liferay.contacts.constants.ContactsPortletKeys;
import com.liferay.expando.kernel.model.ExpandoColumnConstants;
import com.liferay.portal.kernel.model.Role;
import com.liferay.portal.kernel.model.User;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;

import ru.briledex.contacts.api.util.EditUserDTO;
import ru.briledex.contacts.api.util.ExpandoUtil;
import ru.briledex.contacts.api.util.RoleUtil;
import ru.briledex.contacts.api.util.UserCardDTO;
import ru.briledex.contacts.api.util.UserProfileDTO;

import standin.portal.InMemoryPortal;

public class ContactsApiTest {

	private final InMemoryPortal portal = new InMemoryPortal();

	@Test
	public void getFilterRoleDropsTheDefaultRoles() {
		// The roles are copied into an ArrayList so that removing from it would work. The size
		// check below then shows that getFilterRole left its argument as it was.
		List<Role> roles = new ArrayList<>(List.of(portal.addRole(1, "User"), portal.addRole(2, "Guest"),
			portal.addRole(3, "Owner"), portal.addRole(4, "Manager"), portal.addRole(5, "user")));

		List<Role> filtered = RoleUtil.getFilterRole(roles);

		// Only the exact names User, Guest and Owner go. Manager and the lower-case user stay, in
		// their order.
		assertEquals(List.of(roles.get(3), roles.get(4)), filtered);
		assertEquals(5, roles.size());
	}

	@Test
	public void userWrappersAreEqualOnlyWithTheSameUserAndValues() {
		portal.addColumn(User.class, "position", ExpandoColumnConstants.STRING, "", false);
		User anna = portal.addUser(10, "Anna", "anna@example.com").set("position", "Director");
		User boris = portal.addUser(11, "Boris", "boris@example.com").set("position", "Director");
		Map<String, Serializable> values = ExpandoUtil.getExpandoValueMap(anna.getExpandoBridge(), Locale.US);

		UserCardDTO card = new UserCardDTO(anna, values);
		assertEquals("Director", card.getValuesMapExpando().get("position"));
		// A map read afresh from the bridge still gives an equal card, so equality goes by the
		// map's contents.
		assertEquals(card, new UserCardDTO(anna, ExpandoUtil.getExpandoValueMap(anna.getExpandoBridge(), Locale.US)));
		assertEquals(card.hashCode(), new UserCardDTO(anna, values).hashCode());
		// Other values, another user, or the other DTO class each make the objects unequal.
		assertNotEquals(card, new UserCardDTO(anna, Map.of()));
		assertNotEquals(card, new UserCardDTO(boris, values));
		assertNotEquals(card, new UserProfileDTO(anna, values));
		assertEquals(new UserProfileDTO(anna, values), new UserProfileDTO(anna, values));
		assertNotEquals(new UserProfileDTO(anna, values), new UserProfileDTO(boris, values));
		assertEquals("anna@example.com", new EditUserDTO(anna).getEmailAddress());
	}

	@Test
	public void keysLoad() {
		// ContactsKeys is expected to extend the portal's contacts keys class.
		assertTrue(ContactsPortletKeys.class.isAssignableFrom(ContactsKeys.class));
		assertArrayEquals(new int[] {20, 40, 60, 80}, ContactsKeys.PORTLET_DELTA.get(ContactsKeys.CONTACTS_PORTLET));
		assertArrayEquals(new int[] {5, 10, 20, 30, 50, 75}, ContactsKeys.PORTLET_DELTA.get(ContactsKeys.RATING_PORTLET));
		assertEquals(ContactsKeys.SHOW_POPUP, BirthdayPortletKeys.SHOW_POPUP);
		assertEquals("rgba(0,0,0,.1)", ContactsConstants.CONFIG_COLOR_BKG_MAIN_DEFVAL);
	}
}

/*
 * Builds one company's worth of portal data (three organizations, four users with custom fields
 * and six roles), then prints what the module's utilities, DTOs and constants give for it, and
 * what ContactsServiceImpl finds under three configurations. Custom field columns are declared
 * before any value is read, because the bridge returns no value set under an undeclared name. Each
 * configuration gets a new service. Its activate method runs before any lookup, since the lookups
 * read the configuration that activate builds.
 */
package ru.briledex.contacts.example;

import com.liferay.expando.kernel.model.ExpandoColumnConstants;
import com.liferay.portal.kernel.model.Organization;
import com.liferay.portal.kernel.model.Role;
import com.liferay.portal.kernel.model.User;
import com.liferay.portal.kernel.theme.ThemeDisplay;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ru.briledex.contacts.api.BirthdayPortletKeys;
import ru.briledex.contacts.api.ContactsConstants;
import ru.briledex.contacts.api.ContactsKeys;
import ru.briledex.contacts.api.ContactsService;
import ru.briledex.contacts.api.util.EditUserDTO;
import ru.briledex.contacts.api.util.ExpandoUtil;
import ru.briledex.contacts.api.util.OrgUtil;
import ru.briledex.contacts.api.util.RoleUtil;
import ru.briledex.contacts.api.util.UserCardDTO;
import ru.briledex.contacts.api.util.UserProfileDTO;
import ru.briledex.contacts.service.ContactsServiceImpl;

import standin.portal.InMemoryPortal;

/**
 * Fills the in-memory portal stand-in as the portal would hold its data, then calls each job of
 * the module on it and prints the results.
 */
public class ContactsExample {

	private static final Locale RU = new Locale("ru", "RU");

	public static void main(String[] args) throws Exception {
		InMemoryPortal portal = new InMemoryPortal();

		portal.addColumn(Organization.class, "name", ExpandoColumnConstants.STRING_LOCALIZED, new HashMap<>(), false);
		portal.addColumn(User.class, "position", ExpandoColumnConstants.STRING, "", false);
		portal.addColumn(User.class, "birthday", ExpandoColumnConstants.DATE, null, false);
		portal.addColumn(User.class, "room", ExpandoColumnConstants.INTEGER, null, false);
		// Hidden: the tests expect getExpandoValueMap to leave such a field out, so anna's salary
		// is not among the printed values.
		portal.addColumn(User.class, "salary", ExpandoColumnConstants.DOUBLE, null, true);
		// boris stores an empty title map, and the tests expect the value map to show this default
		// in its place.
		portal.addColumn(User.class, "title", ExpandoColumnConstants.STRING_LOCALIZED, localized("Employee", "Сотрудник"), false);
		// These are the keys ContactsServiceImpl matches on. A user who sets none of them gives an
		// empty string there, so lookups by that key find no one for that user.
		for (String name : new String[] {"managerEmail", "employeeId", "managerId"}) {
			portal.addColumn(User.class, name, ExpandoColumnConstants.STRING, "", false);
		}

		Organization root = portal.addOrganization(1, 0, "Briledex", true, "/briledex")
			.set("name", localized("Briledex Group", "Группа Бриледекс"));
		Organization sales = portal.addOrganization(10, 1, "Sales", false, "/sales");
		// This organization has only an en_US name, so the tests expect the ru_RU lookup to fall
		// back to the first value.
		Organization north = portal.addOrganization(100, 10, "Sales North", true, "/sales-north")
			.set("name", localized("Sales North", null));
		List<Organization> organizations = Arrays.asList(root, sales, north);

		// GregorianCalendar counts months from 0, so month 2 shows as 03 in the formatted
		// birthday.
		User anna = portal.addUser(1001, "Anna Ivanova", "anna@briledex.ru").join(1).set("employeeId", "E1")
			.set("position", "Director").set("room", 101).set("salary", 9000.0)
			.set("birthday", new GregorianCalendar(1980, 2, 15, 15, 30).getTime())
			.set("title", localized("Director", "Директор"));
		User boris = portal.addUser(1002, "Boris Petrov", "boris@briledex.ru").join(100)
			.set("position", "Sales manager").set("title", new HashMap<Locale, String>())
			.set("managerEmail", "clara@briledex.ru").set("employeeId", "E2").set("managerId", "E3");
		User clara = portal.addUser(1003, "Clara Smirnova", "clara@briledex.ru").join(10).join(1)
			.set("managerEmail", "anna@briledex.ru").set("employeeId", "E3").set("managerId", "E1");
		// dmitry's managerEmail names clara, but his managerId E2 is boris's employeeId. The empty
		// configuration and the employeeId configuration therefore give him different managers.
		User dmitry = portal.addUser(1004, "Dmitry Orlov", "dmitry@briledex.ru").join(100)
			.set("managerEmail", "clara@briledex.ru").set("employeeId", "E4").set("managerId", "E2");
		List<User> users = Arrays.asList(anna, boris, clara, dmitry);

		List<Role> roles = Arrays.asList(
			portal.addRole(1, "Administrator"), portal.addRole(2, "User"), portal.addRole(3, "Guest"),
			portal.addRole(4, "Owner"), portal.addRole(5, "Power User"), portal.addRole(6, "manager"));
		// Group ids are the organization id plus one, so the role is held in groups 2, 11 and 101.
		// In role mode clara's manager is anna, because both are members of root and anna holds
		// the role there. dmitry's manager is boris. boris has none, because no other member of
		// north holds the role.
		portal.addUserGroupRole(anna.getUserId(), root, "manager");
		portal.addUserGroupRole(clara.getUserId(), sales, "manager");
		portal.addUserGroupRole(boris.getUserId(), north, "manager");
		// The tests expect User, Guest and Owner to be dropped from the list.
		System.out.println("RoleUtil.getFilterRole(" + roles + ") = " + RoleUtil.getFilterRole(roles));

		ThemeDisplay themeDisplay = new ThemeDisplay();
		themeDisplay.setPortalURL("http://localhost:8080");
		themeDisplay.setPathFriendlyURLPrivateGroup("/group");
		themeDisplay.setPathFriendlyURLPublic("/web");
		for (Organization organization : organizations) {
			// The tests expect a member to get the private-pages link and another user the public
			// one. An organization that is not a site, here sales, gets an empty string.
			System.out.println("OrgUtil.getOrgName(" + organization + "): en_US \""
				+ OrgUtil.getOrgName(organization, Locale.US) + "\", ru_RU \"" + OrgUtil.getOrgName(organization, RU)
				+ "\"; link for Boris \"" + OrgUtil.getLinkToSiteOrganization(boris.getUserId(), organization, themeDisplay)
				+ "\", for Clara \"" + OrgUtil.getLinkToSiteOrganization(clara.getUserId(), organization, themeDisplay) + "\"");
		}

		for (User user : users) {
			// The map is read once in ru_RU and shared by both DTOs and by the equality check
			// below.
			Map<String, Serializable> values = ExpandoUtil.getExpandoValueMap(user.getExpandoBridge(), RU);
			// The tests expect each parent organization to be added once, roots first.
			System.out.println(user + ": OrgUtil.getOrganizations = " + OrgUtil.getOrganizations(user));
			System.out.println(user + ": ExpandoUtil.getExpandoValueMap(ru_RU) = " + values
				+ ", (en_US) = " + ExpandoUtil.getExpandoValueMap(user.getExpandoBridge(), Locale.US));
			UserCardDTO card = new UserCardDTO(user, values);
			UserProfileDTO profile = new UserProfileDTO(user, values);
			System.out.println(user + ": UserCardDTO " + card.getFullName() + " " + card.getValuesMapExpando()
				+ ", UserProfileDTO " + profile.getEmailAddress() + ", EditUserDTO " + new EditUserDTO(user).getEmailAddress()
				+ "; card equals a card of the same user and values: " + card.equals(new UserCardDTO(user, values))
				+ ", of other values: " + card.equals(new UserCardDTO(user, new HashMap<>())));
		}

		// The tests expect 20, 40, 60, 80 for contacts and 5, 10, 20, 30, 50, 75 for rating.
		System.out.println("ContactsKeys.PORTLET_DELTA: contacts "
			+ Arrays.toString(ContactsKeys.PORTLET_DELTA.get(ContactsKeys.CONTACTS_PORTLET)) + ", rating "
			+ Arrays.toString(ContactsKeys.PORTLET_DELTA.get(ContactsKeys.RATING_PORTLET)));
		System.out.println("BirthdayPortletKeys.BIRTHDAY_PORTLET = " + BirthdayPortletKeys.BIRTHDAY_PORTLET
			+ ", ContactsConstants.CONFIG_COLOR_BKG_MAIN_DEFVAL = " + ContactsConstants.CONFIG_COLOR_BKG_MAIN_DEFVAL);

		Map<String, Object> primaryKey = new HashMap<>();
		primaryKey.put("primaryKey", "employeeId");
		primaryKey.put("expandoName", "managerId");
		Map<String, Object> role = new HashMap<>();
		role.put("managerType", "role");
		// The three configurations are an empty map, employeeId keys with managerId as the
		// manager's field, and the role manager type.
		for (Map<String, Object> configuration : Arrays.asList(new HashMap<String, Object>(), primaryKey, role)) {
			// The portal's component runtime activates the component with its configuration.
			ContactsServiceImpl service = new ContactsServiceImpl();
			// activate is protected and this class is in another package, so it is reached by
			// reflection. The test in the service package calls it directly.
			Method activate = ContactsServiceImpl.class.getDeclaredMethod("activate", Map.class);
			activate.setAccessible(true);
			activate.invoke(service, configuration);
			printLookups(service, configuration, users);
		}
	}

	private static void printLookups(ContactsService service, Map<String, Object> configuration, List<User> users) {
		for (User user : users) {
			System.out.println("ContactsService " + configuration + ", " + user + ": manager " + service.getManager(user)
				+ ", subordinates " + service.getSubordinates(user) + ", collegues " + service.getCollegues(user));
		}
	}

	/**
	 * A null russian leaves out ru_RU, giving a map with only the en_US text.
	 */
	private static HashMap<Locale, String> localized(String english, String russian) {
		HashMap<Locale, String> map = new HashMap<>();
		map.put(Locale.US, english);
		if (russian != null) {
			map.put(RU, russian);
		}
		return map;
	}
}

/*
 * Checks three things in OrgUtil against an in-memory portal. First, the organization name taken
 * from a localized custom field, with its fallbacks. Second, the link to an organization's site
 * pages for members and for other users. Third, the gathering of a user's organizations with their
 * parents, including when a lookup fails.
 */
package ru.briledex.contacts.api.util;

import static org.junit.Assert.assertEquals;

import com.liferay.expando.kernel.model.ExpandoColumnConstants;
import com.liferay.portal.kernel.model.Organization;
import com.liferay.portal.kernel.model.User;
import com.liferay.portal.kernel.theme.ThemeDisplay;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

import standin.portal.InMemoryPortal;

public class OrgUtilTest {

	private static final Locale RU = new Locale("ru", "RU");

	private final InMemoryPortal portal = new InMemoryPortal();

	@Test
	public void getOrgNameGivesTheLocalizedCustomName() {
		portal.addColumn(Organization.class, "name", ExpandoColumnConstants.STRING_LOCALIZED, new HashMap<>(), false);
		HashMap<Locale, String> names = new HashMap<>();
		names.put(Locale.US, "Sales Department");
		names.put(RU, "Отдел продаж");
		Organization sales = portal.addOrganization(1, 0, "Sales", false, "/sales").set("name", names);

		assertEquals("Отдел продаж", OrgUtil.getOrgName(sales, RU));
	}

	@Test
	public void getOrgNameFallsBackToTheFirstValueOrTheName() {
		portal.addColumn(Organization.class, "name", ExpandoColumnConstants.STRING_LOCALIZED, new HashMap<>(), false);
		HashMap<Locale, String> names = new HashMap<>();
		names.put(Locale.US, "Sales Department");
		Organization sales = portal.addOrganization(1, 0, "Sales", false, "/sales").set("name", names);
		Organization empty = portal.addOrganization(2, 0, "Support", false, "/support");

		// There is no name for ru alone, so the first stored value is expected.
		assertEquals("Sales Department", OrgUtil.getOrgName(sales, new Locale("ru")));
		// No value is set and the column default is an empty map, so the organization's own name
		// is expected.
		assertEquals("Support", OrgUtil.getOrgName(empty, RU));

		// Each new portal hands in its services in place of the previous portal's, so from here
		// the static service calls answer from this portal.
		InMemoryPortal noField = new InMemoryPortal();
		assertEquals("Sales", OrgUtil.getOrgName(noField.addOrganization(1, 0, "Sales", false, "/sales"), RU));

		InMemoryPortal otherType = new InMemoryPortal();
		otherType.addColumn(Organization.class, "name", ExpandoColumnConstants.STRING, "", false);
		Organization plain = otherType.addOrganization(1, 0, "Sales", false, "/sales").set("name", "Other");
		// The field exists but is not localized, so its value Other is passed over for the
		// organization's name.
		assertEquals("Sales", OrgUtil.getOrgName(plain, RU));
	}

	@Test
	public void getLinkToSiteOrganizationGivesPrivatePagesToMembers() {
		Organization site = portal.addOrganization(1, 0, "Sales", true, "/sales");
		Organization notSite = portal.addOrganization(2, 0, "Support", false, "/support");
		User member = portal.addUser(10, "Anna", "anna@example.com").join(1).join(2);
		ThemeDisplay themeDisplay = new ThemeDisplay();
		themeDisplay.setPortalURL("http://localhost");
		themeDisplay.setPathFriendlyURLPrivateGroup("/group");
		themeDisplay.setPathFriendlyURLPublic("/web");

		assertEquals("http://localhost/group/sales", OrgUtil.getLinkToSiteOrganization(member.getUserId(), site, themeDisplay));
		// User 11 is no member, so the public pages are expected.
		assertEquals("http://localhost/web/sales", OrgUtil.getLinkToSiteOrganization(11, site, themeDisplay));
		// This organization is not a site, so an empty link is expected.
		assertEquals("", OrgUtil.getLinkToSiteOrganization(member.getUserId(), notSite, themeDisplay));
	}

	@Test
	public void getOrganizationsAddsEachParentOnceRootsFirst() {
		Organization root = portal.addOrganization(1, 0, "Company", false, "/company");
		Organization child = portal.addOrganization(2, 1, "Sales", false, "/sales");
		Organization grandchild = portal.addOrganization(3, 2, "Sales North", false, "/north");
		// The grandchild is joined first, then the child. The child is reached both directly and
		// as the grandchild's parent, yet each of the three is expected once, with the root first.
		User user = portal.addUser(10, "Anna", "anna@example.com").join(3).join(2);

		List<Organization> organizations = OrgUtil.getOrganizations(user);

		assertEquals(3, organizations.size());
		assertEquals(root, organizations.get(0));
		assertEquals(new HashSet<>(List.of(root, child, grandchild)), new HashSet<>(organizations));
	}

	@Test
	public void getOrganizationsGivesWhatWasGatheredWhenALookupFails() {
		// Parent 99 is never added, so getting this organization's parent fails.
		Organization orphan = portal.addOrganization(2, 99, "Sales", false, "/sales");
		User user = portal.addUser(10, "Anna", "anna@example.com").join(2);

		assertEquals(List.of(orphan), OrgUtil.getOrganizations(user));
		// Organization 98 does not exist, so the user's own organization lookup fails at once and
		// nothing is gathered.
		assertEquals(List.of(), OrgUtil.getOrganizations(portal.addUser(11, "Boris", "boris@example.com").join(98)));
	}
}

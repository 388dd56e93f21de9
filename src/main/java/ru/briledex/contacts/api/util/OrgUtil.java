package ru.briledex.contacts.api.util;

import com.liferay.expando.kernel.model.ExpandoBridge;
import com.liferay.expando.kernel.model.ExpandoColumnConstants;
import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.log.Log;
import com.liferay.portal.kernel.log.LogFactoryUtil;
import com.liferay.portal.kernel.model.Organization;
import com.liferay.portal.kernel.model.User;
import com.liferay.portal.kernel.service.OrganizationLocalServiceUtil;
import com.liferay.portal.kernel.theme.ThemeDisplay;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class OrgUtil {
	private static final Log log = LogFactoryUtil.getLog(OrgUtil.class);

	private OrgUtil() {
	}

	/**
	 * Get organization expando name depending on locale
	 *
	 * @param organization at this organization get name
	 * @param locale user locale
	 * @return final string name
	 */
	public static String getOrgName(Organization organization, Locale locale) {
		String name = organization.getName();
		ExpandoBridge expandoBridge = organization.getExpandoBridge();

		// The localized custom field "name" overrides the organization name. If the field is
		// missing, empty or of another type, getName() is returned.
		if (expandoBridge.hasAttribute("name")) {

			if (expandoBridge.getAttributeType("name") == ExpandoColumnConstants.STRING_LOCALIZED) {

				Map<Locale, Serializable> nameMap = (Map<Locale, Serializable>)
					expandoBridge.getAttribute("name", false);
				if (!nameMap.isEmpty()) {

					name = OrgUtil.getOrgNameFromNameMap(nameMap, locale, organization);
				} else {
					log.debug("name map is empty for " + organization.getOrganizationId());
				}
			} else {
				log.error("wrong type of expando column \"name\" :" + expandoBridge.getAttributeType("name"));
			}
		}
		return name;
	}

	/**
	 * Get for some locale name from map. If locale not found in map return first value in map
	 *
	 * @param nameMap default map
	 * @param locale need locale
	 * @param organization used for logging
	 * @return name
	 */
	private static String getOrgNameFromNameMap(Map<Locale, Serializable> nameMap, Locale locale,
		Organization organization) {
		// The locale must match exactly, so a language-only locale does not match a map entry that
		// also has a country.
		String name = (String)nameMap.get(locale);
		if (name != null) {
			return name;
		} else {

			// The map is never empty here because the only caller checks isEmpty first. The
			// fallback value follows the map's iteration order.
			Map.Entry<Locale, Serializable> firstElement = nameMap.entrySet().iterator().next();

			log.error(
				"Can't find translate for expando column name in org "
					+ organization.getOrganizationId() + " for locale " + locale.getLanguage()
					+ ", return first value");

			return (String)firstElement.getValue();
		}
	}

	/**
	 * Get link to organization if its group is a site
	 *
	 * @param userId user id
	 * @param curOrg current organization
	 * @param themeDisplay theme display object
	 *
	 * @return link or void string
	 */
	public static String getLinkToSiteOrganization(long userId, Organization curOrg, ThemeDisplay themeDisplay) {
		// A group that is not a site has no pages to link to, so the result is an empty string,
		// never null.
		if (curOrg.getGroup().isSite()) {
			boolean isMember =
				OrganizationLocalServiceUtil.hasUserOrganization(userId,
					curOrg.getOrganizationId());

			// Members get the URL of the private pages and everyone else gets the public pages.
			return curOrg.getGroup().getDisplayURL(themeDisplay, isMember);
		} else {
			return "";
		}
	}

	/**
	 * Get sorted list of user organizations with all parent organizations
	 *
	 * @param user user object
	 * @return sorted list
	 */
	public static List<Organization> getOrganizations(User user) {
		// A set, so a parent shared by several organizations appears only once. This relies on
		// Organization equality.
		Set<Organization> organizations = new HashSet<>();

		// If a lookup fails, the organizations gathered so far are still returned.
		try {
			organizations.addAll(user.getOrganizations());
			addAllParent(organizations);
		} catch (PortalException e) {
			log.error(e);
		}

		List<Organization> organizationList = new ArrayList<>(organizations);

		// Root organizations come first. The rest keep whatever order the set produced.
		Collections.sort(organizationList, new OrganizationParentComparator());
		return organizationList;
	}

	/**
	 *  Add all parent organizations to set
	 */
	private static void addAllParent(Set<Organization> organizations)
		throws PortalException {

		// Iterate over a copy, because addParent adds to the set being walked. Walking the set
		// itself would throw ConcurrentModificationException.
		Set<Organization> userOrganization = new HashSet<>(organizations);

		for (Organization organization : userOrganization) {
			addParent(organizations, organization.getParentOrganization());
		}
	}

	public static String getStr() {
		return "sezs";
	}

	/**
	 * Add only one specific parent organization to set (recursively)
	 */
	private static void addParent(
		Set<Organization> organizations, Organization organization)
		throws PortalException {

		// The recursion stops at a root, whose parent is null.
		if (organization != null) {
			organizations.add(organization);
			addParent(organizations, organization.getParentOrganization());
		}
	}

}

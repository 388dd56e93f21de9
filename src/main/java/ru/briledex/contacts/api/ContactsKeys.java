/*
 * Gathers the portlet ids, configuration ids and string keys that the contacts, profile, award,
 * rating and birthday portlets share for preferences, request parameters, JSP attributes and JSON
 * fields. Extending ContactsPortletKeys makes Liferay's own contacts constants reachable through
 * this class as well. The one piece of state is PORTLET_DELTA, filled once by the static
 * initializer when the class loads, which maps a portlet id to the page sizes offered for it. The
 * constructor throws, so the class serves only static access.
 */
package ru.briledex.contacts.api;

import com.liferay.contacts.constants.ContactsPortletKeys;

import java.util.HashMap;
import java.util.Map;

public class ContactsKeys extends ContactsPortletKeys {

    /**
     * CONFIGURATION_ID matches the OCD id declared on ContactsConfiguration, while
     * CONFIGURATION_COMPANY_ID names a different class under the portlet package.
     */
    public static final String CONFIGURATION_ID = "ru.briledex.contacts.api.configuration.ContactsConfiguration";

    public static final String CONFIGURATION_COMPANY_ID = "ru.briledex.contacts.portlet.configuration.ContactsCompanyConfiguration";
	
	public static final String CONTACTS_PORTLET = "ru_briledex_contacts_portlet_ContactsPortlet";

	/**
	 * Constants for org structure view
	 */
	public static final String RATING_PORTLET = "ru_briledex_orgstructure_award_rating_portlet_RatingPortlet";
	
	/**
	 * Award and profile portlets
	 */
	public static final String AWARD_PORTLET = "ru_briledex_contacts_portlet_AwardPortlet";
	public static final String PROFILE_PORTLET = "ru_briledex_profile_portlet_ProfilePortlet";
	public static final String EDIT_PROFILE_PORTLET = "ru_briledex_profile_edit_portlet_EditProfilePortlet";
	public static final String EDIT_PROFILE_PORTLET_CONFIGURATION_ID =
                                                        "ru.briledex.profile.edit.portlet.configuration.EditProfilePortletConfiguration";

	/**
	 * Id of the instanceable portlet.
	 */
	public static final String CONTACTS_INSTANCEABLE_PORTLET =
			"ru_briledex_contacts_instanceable_portlet_ContactsInstanceablePortlet";

	public static final String DISPLAY_STYLE_USER_PROFILE = "displayStyleUserProfile";
	public static final String DISPLAY_STYLE = "displayStyle";

	/**
	 * Instance configuration ids for the contacts, rating and profile portlets, each a fully
	 * qualified class name.
	 */
	public static final String CONTACTS_CONFIGURATION_ID =
            "ru.briledex.contacts.portlet.configuration.ContactsPortletInstanceConfiguration";
	
	public static final String RATING_CONFIGURATION_ID =
            "ru.briledex.orgstructure.award.rating.portlet.configuration.RatingPortletInstanceConfiguration";
	
	public static final String PROFILE_CONFIGURATION_ID =
            "ru.briledex.profile.portlet.configuration.ProfilePortletInstanceConfiguration";
	
	public static final String STATUS = "status";

	public static final String ROLE_IDS = "roleIds";

	public static final String EXCLUDE_ROLE_IDS = "excludeRoleIds";

	public static final String SITE_ROLE_IDS = "siteRoleIds";
	
	public static final String EXCLUDE_SITE_ROLE_IDS = "excludeSiteRoleIds";
	
	public static final String USER_GROUP_ROLES_ROLE_IDS = "userGroupRolesRoleIds";
	
	public static final String AWARD_IDS = "awardIds";

	/**
	 * The key strings do not mirror the constant names: ORG_IDS stores "organizationIds" while
	 * EXCLUDE_ORG_IDS stores "excludeOrgIds".
	 */
	public static final String ORG_IDS = "organizationIds";

	public static final String EXCLUDE_ORG_IDS = "excludeOrgIds";
	
	/**
	 * KEYWORDS_PARAM_DEFAULT and ORGID_PARAM_DEFAULT hold the plain names "keywords" and "orgId",
	 * which are separate from the "keywordsParam" and "orgIdParam" keys declared next to them.
	 */
	public static final String KEYWORDS_PARAM_DEFAULT = "keywords";
	
	public static final String KEYWORDS_PARAM = "keywordsParam";

	public static final String ORGID_PARAM_DEFAULT = "orgId";
	
	public static final String ORGID_PARAM = "orgIdParam";
	
	public static final String IS_INCLUDED_CHILD_ORGS_PARAM = "isIncludedChildOrgs";
	
	public static final String SEARCH_CONTAINER = "searchContainer";

	/**
	 * SHOW_POPUP, DELTA, WIDTH_CARD_POPUP and HEIGHT_CARD_POPUP repeat strings also declared in
	 * BirthdayPortletKeys, so either class's constant yields the same key.
	 */
	public static final String SHOW_POPUP = "showPopup";
	
	public static final String SHOW_MEMBERS = "showMembers";

	public static final String SHOW_MEMBERS_WITHOUT_AWARDS = "showMembersWithoutAwards";

	public static final String USE_USER_ORG = "useUserOrganization";
	
	public static final String ORG_LEVEL = "orgLevel";
	
	public static final String DELTA = "delta";

	public static final String WIDTH_CARD_POPUP = "widthCardPopup";

	public static final String HEIGHT_CARD_POPUP = "heightCardPopup";

	public static final String DISPLAY_STYLE_GROUP_ID = "displayStyleGroupId";

	public static final String DISPLAY_STYLE_USER_CARD = "displayStyleUserCard";
	
	/**
	 * The stored key is "isShowEmptyList", without the "ByDefault" suffix of the constant name.
	 */
	public static final String IS_SHOW_EMPTYLIST_BY_DEFAULT = "isShowEmptyList";
	
	public static final String START_OF_REGISTER_DATE = "startOfRegisterDate";

	/**
	 * Key of the organization role groups.
	 */
	public static final String ROLE_GROUPS_NAME = "roleGroups";
	public static final String USER_CARDS_NAME = "user-card";
	/**
	 * MSG_USER_PROFILE below holds the same "user-profile" string, so this name and that message
	 * key cannot be told apart by value.
	 */
	public static final String USER_PROFILE_NAME = "user-profile";
	/**
	 * Key to setup row classes.
	 */
	public static final String ROW_CLASSES = "rowClasses";
	/**
	 * Default row class. Bootstrap className of the row container class.
	 */
	public static final String ROW_CLASSES_DAFAULT = "row";

	/**
	 * Birthdays portlet name and configuration.
	 */
	public static final String BIRTHDAYS_PORTLET = "ru_briledex_contacts_birthday_calendar_portlet_BirthdaysPortlet";
    /**
     * Unlike the other configuration ids, this one is a bare class name with no package prefix.
     */
    public static final String BIRTHDAYS_CONFIGURATION = "BirthdaysPortletInstanceConfiguration";

	/**
	 * Fields for start and end date of birthday calendar.
	 * Constants for display apps jsp param's.
	 */
	public static final String PARAM_START_DATE = "startDate";
	public static final String PARAM_END_DATE = "endDate";
	/**
	 * The colour settings use hyphenated keys, and their default values live in ContactsConstants
	 * under the matching *_DEFVAL names.
	 */
	public static final String CONFIG_COLOR_BKG_MAIN = "color-bkg-main";
	public static final String CONFIG_COLOR_BKG_SELECTION = "color-bkg-selection";
	public static final String CONFIG_COLOR_BKG_TODAY = "color-bkg-today";
	public static final String CONFIG_COLOR_FONT = "color-font";
	/**
	 * Fields for profile popup template.
	 */
	public static final String CONFIG_PROFILE_URL_TEMPLATE = "profile-url-template";
	public static final String CONFIG_PROFILE_POPUP = "profile-popup";
	public static final String CONFIG_PROFILE_POPUP_WIDTH = "profile-popup-width";
	public static final String CONFIG_PROFILE_POPUP_HEIGHT = "profile-popup-height";
	/**
	 * Key for User Profile title in popup.
	 */
	public static final String MSG_USER_PROFILE = "user-profile";

	/**
	 * JSON field names for an entry: start and end bounds, title, all-day flag, id and content.
	 */
	public static final String JSON_START = "start";
	public static final String JSON_END = "end";
	public static final String JSON_TITLE = "title";
	public static final String JSON_ALLDAY = "allDay";
	public static final String JSON_ID = "id";
	public static final String JSON_CONTENT = "content";
	/**
	* Delta values per portlet, available in the paging drop-down menu.
	*/
	public static final Map<String, int[]> PORTLET_DELTA = new HashMap<>();
	static {
		// Only the contacts and rating portlets get entries, so HashMap.get returns null for any
		// other portlet id; for example, the contacts portlet offers page sizes of 20, 40, 60 or
		// 80, and the rating portlet offers page sizes from 5 up to 75.
		PORTLET_DELTA.put(ContactsKeys.CONTACTS_PORTLET, new int[]{20, 40, 60, 80});
		PORTLET_DELTA.put(ContactsKeys.RATING_PORTLET, new int[]{5, 10, 20, 30, 50, 75});
	}

	public static final String PRIORITY = "priority";

	public static final String NEXT_DATE = "nextDate";

	public static final String PREV_DATE = "prevDate";

	public static final String CUR_DATE = "curDate";

	public static final String COLLAPSED = "collapsed";

	public static final String CUR = "cur";

	public static final String SITE_GROUP = "siteGroup";
	
	public static final String IS_INHERITED_SITE_ROLES = "isInheritedSiteRoles";
	
	/**
	 * Private constructor to prevent the object creation.
	 */
	private ContactsKeys() {
		// Throwing rather than leaving the body empty also blocks instantiation through
		// reflection.
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}

	/**
	 * Parameters for PAGINATION_STEPS key and separator.
	 */
	public static final String PAGINATION_STEPS = "paginationSteps";
	/**
	 * A single space separates steps, so a value such as "10 20 50" holds three pagination steps.
	 */
	public static final String PAGINATION_STEPS_SEPARATOR = " ";

	/**
	 * Name of the attribute to store pagination values.
	 */
	public static final String PAGE_DELTA_VALUES_ATTRIBUTE_NAME = "pageDeltaValues";

	/**
	 * Name of the attribute to store default pagination value.
	 */
	public static final String PAGE_DEFAULT_DELTA_VALUE_ATTRIBUTE_NAME = "pageDefaultDeltaValue";

	/**
	 * System messages key for invalid pagination steps.
	 */
	public static final String INVALID_PAGINATION_STEPS = "invalid-pagination-steps";

}

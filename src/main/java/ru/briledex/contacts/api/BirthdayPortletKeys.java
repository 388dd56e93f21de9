/*
 * Collects the string keys and numeric defaults shared by the birthday portlets: portlet and
 * configuration ids, names of birthday date parts, delta, card, popup size, pagination and
 * organization-filter settings, plus a day-of-year bound and reference years. Every member is a
 * public static final constant. The private constructor keeps the class from being instantiated,
 * so it is used only through static references.
 */
package ru.briledex.contacts.api;

public class BirthdayPortletKeys {

	public static final String BIRTHDAY_PORTLET = "ru_briledex_birthdays_portlet_BirthdayPortlet";

    /**
     * Instanceable birthday portlet
	 */
	public static final String BIRTHDAY_INSTANCEABLE_PORTLET =
			"ru_briledex_birthdays_instanceable_portlet_BirthdayInstancablePortlet";

	/**
	 * Unlike the two portlet ids above, which use underscores, this configuration id is in dotted
	 * class-name form.
	 */
	public static final String BIRTHDAY_PORTLET_CONFIGURATION =
		"ru.briledex.birthdays.portlet.configuration.BirthdayPortletInstanceConfiguration";

	/**
	 * Keys for the day, month and year parts of a birthday; BIRTHDAY_DAY_OF_YEAR below keys a
	 * day-of-year value.
	 */
	public static final String BIRTHDAY_DAY = "birthdayDay";
	public static final String BIRTHDAY_MONTH = "birthdayMonth";
	public static final String BIRTHDAY_YEAR = "birthdayYear";
	public static final String TITLE_POPUP = "titlePopup";

	public static final String TITLE_BUTTON = "titleButton";

	public static final String BIRTHDAY_DAY_OF_YEAR = "birthdayDayOfYear";

	/**
	 *  Property that sets the delta for a specific portlet.
	 *
	 * 	By default it equals 23 for {@link BirthdayPortletKeys#DELTA_IMMEDIATE_BIRTHDAYS}
	 * 	and 0 for {@link BirthdayPortletKeys#DELTA_AFTER_BIRTHDAYS}
	 */
	public static final String DELTA_IMMEDIATE_BIRTHDAYS = "deltaImmediateBirthdays";
	public static final String DELTA_BEFORE_BIRTHDAYS =
                                                "deltaBeforeBirthdays";
	public static final String DELTA_START_YEAR_DAY = "deltaStartYearDay";
	/**
	 * The stored key string is "deltaBirthdays", not "deltaAfterBirthdays", so anything reading
	 * this setting by its literal name must use the shorter form.
	 */
	public static final String DELTA_AFTER_BIRTHDAYS = "deltaBirthdays";
	public static final String BIRTHDAY_START = "birthdayStart";
	public static final String BIRTHDAY_END = "birthdayEnd";
	public static final String DELTA = "delta";

	public static final String CARD_NUMBER = "cardNumber";
	public static final String CARD_IMMEDIATE_NUMBER = "cardImmediateNumber";
	public static final String WIDTH_IMMEDIATE_POPUP = "widthImmediatePopup";
	public static final String WIDTH_CARD_POPUP = "widthCardPopup";
	public static final String HEIGHT_IMMEDIATE_POPUP = "heightImmediatePopup";
	public static final String HEIGHT_CARD_POPUP = "heightCardPopup";
	public static final int DELTA_DEFAULT = 5;
	public static final String DATE_FORMAT = "dateFormat";
	/**
	 * 366 is the day count of a leap year, which is the largest value a day of the year can take.
	 */
	public static final int MAX_DAY_OF_YEAR = 366;

	public static final int DELTA_IMMEDIATE_BIRTHDAYS_DEFAULT = 23;
	public static final int DELTA_BIRTHDAYS_DEFAULT = 0;

	public static final String USER_LIST = "userList";
	public static final String SHOW_POPUP = "showPopup";
	
	public static final String IS_INCLUDED_CHILD_ORGS_FOR_SELECT_EXCLUDES_ORGANIZATIONS =
            "isIncludedChildOrgsForSelectExcludesOrganizations";

	public static final String IS_INCLUDED_CHILD_ORGS_FOR_SELECT_ORGANIZATIONS =
            "isIncludedChildOrgsForSelectOrganizations";
	
	/**
	 * Default date format (day and month, without the year).
	 */
	public static final String DATE_FORMAT_DEFAULT = "d MMMM";

	/**
	 * Parameters for pagination type: arrows or page numbers.
	 */
	public static final String PAGINATION_ARROWS_TYPE = "arrows";
	/**
	 * PAGINATION_TYPE is the key; "arrows" and "default" are the two values declared for it here.
	 */
	public static final String PAGINATION_DEFAULT_TYPE = "default";
	public static final String PAGINATION_TYPE = "paginationType";

	/**
	 * Leap year.
	 */
	public static final int LEAP_YEAR = 1972;

	public static final int MAX_DELTA_BIRTHDAYS = 2;
	public static final int DEFAULT_LIFERAY_YEAR_BIRTHDAY = 1970;

	private BirthdayPortletKeys() {
	}

}

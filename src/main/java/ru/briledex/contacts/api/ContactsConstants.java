/*
 * Default CSS colour strings, named to match the CONFIG_COLOR_* keys in ContactsKeys, for main
 * background, selection, today and font; the class cannot be instantiated.
 */
package ru.briledex.contacts.api;

public class ContactsConstants {

	public static final String CONFIG_COLOR_BKG_MAIN_DEFVAL = "rgba(0,0,0,.1)";

	public static final String CONFIG_COLOR_BKG_SELECTION_DEFVAL = "#F6FFFB";
	public static final String CONFIG_COLOR_BKG_TODAY_DEFVAL = "#F9F9FE";
	public static final String CONFIG_COLOR_FONT_DEFVAL = "#000000";

	private ContactsConstants() {
		// to prevent instantiating this class
	}

}

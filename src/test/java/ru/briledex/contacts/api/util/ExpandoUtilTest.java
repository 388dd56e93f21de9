/*
 * Checks what ExpandoUtil.getExpandoValueMap gives for a user's custom fields in a locale. Hidden
 * fields are expected to be left out, dates formatted for the locale, and localized texts given as
 * JSON objects keyed by locale. Empty values are expected to be either filled in or dropped.
 */
package ru.briledex.contacts.api.util;

import static org.junit.Assert.assertEquals;

import com.liferay.expando.kernel.model.ExpandoColumnConstants;
import com.liferay.portal.kernel.json.JSONObject;
import com.liferay.portal.kernel.model.User;

import java.io.Serializable;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;

import standin.portal.InMemoryPortal;

public class ExpandoUtilTest {

	private static final Locale RU = new Locale("ru", "RU");

	private final InMemoryPortal portal = new InMemoryPortal();

	@Test
	public void getExpandoValueMapGivesTheVisibleFieldsFormatted() {
		portal.addColumn(User.class, "position", ExpandoColumnConstants.STRING, "", false);
		// This field is hidden, so of the four fields only position, birthday and title are
		// expected in the map.
		portal.addColumn(User.class, "salary", ExpandoColumnConstants.DOUBLE, null, true);
		portal.addColumn(User.class, "birthday", ExpandoColumnConstants.DATE, null, false);
		portal.addColumn(User.class, "title", ExpandoColumnConstants.STRING_LOCALIZED, new HashMap<>(), false);
		HashMap<Locale, String> title = new HashMap<>();
		title.put(RU, "Директор");
		// GregorianCalendar counts months from 0, so month 2 appears as 03 in the expected text.
		User user = portal.addUser(10, "Anna", "anna@example.com").set("position", "Director").set("salary", 9000.0)
			.set("birthday", new GregorianCalendar(1980, 2, 15, 15, 30).getTime()).set("title", title);

		Map<String, Serializable> values = ExpandoUtil.getExpandoValueMap(user.getExpandoBridge(), RU);

		assertEquals(3, values.size());
		assertEquals("Director", values.get("position"));
		assertEquals("15.03.1980 15:30:00", values.get("birthday"));
		assertEquals("Директор", ((JSONObject)values.get("title")).getString("ru_RU"));
		// For a language with no country, the expected text puts the month first.
		assertEquals("03.15.1980 15:30:00", ExpandoUtil.getExpandoValueMap(user.getExpandoBridge(), new Locale("ru")).get("birthday"));
	}

	@Test
	public void getExpandoValueMapFillsOrDropsEmptyValues() {
		HashMap<Locale, String> defaultTitle = new HashMap<>();
		defaultTitle.put(Locale.US, "Employee");
		portal.addColumn(User.class, "title", ExpandoColumnConstants.STRING_LOCALIZED, defaultTitle, false);
		portal.addColumn(User.class, "nickname", ExpandoColumnConstants.STRING_LOCALIZED, new HashMap<>(), false);
		portal.addColumn(User.class, "room", ExpandoColumnConstants.INTEGER, null, false);
		portal.addColumn(User.class, "position", ExpandoColumnConstants.STRING, "", false);
		// An empty map is stored, so the title has no text of its own.
		User user = portal.addUser(10, "Anna", "anna@example.com").set("title", new HashMap<Locale, String>());

		Map<String, Serializable> values = ExpandoUtil.getExpandoValueMap(user.getExpandoBridge(), Locale.US);

		// title is expected to be filled from the column default Employee, and room, null by
		// default, to come back as 0. nickname, empty in both value and default, and position's
		// empty string are expected to be dropped.
		assertEquals(2, values.size());
		assertEquals("Employee", ((JSONObject)values.get("title")).getString("en_US"));
		assertEquals(0, values.get("room"));
	}
}

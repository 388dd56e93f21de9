/*
 * Builds a display map of a model's custom attribute values from its ExpandoBridge, leaving out
 * any attribute whose column properties mark it hidden. For each attribute the column is looked up
 * in the CUSTOM_FIELDS table to learn its type and properties. Dates become formatted strings,
 * localized strings become JSON objects keyed by locale, and number attributes with empty values
 * become 0; all other values pass through unchanged. The two private helpers serve only that loop,
 * and the logger is the only shared state.
 */
package ru.briledex.contacts.api.util;

import com.liferay.expando.kernel.model.ExpandoBridge;
import com.liferay.expando.kernel.model.ExpandoColumn;
import com.liferay.expando.kernel.model.ExpandoColumnConstants;
import com.liferay.expando.kernel.service.ExpandoColumnLocalServiceUtil;
import com.liferay.portal.kernel.json.JSONException;
import com.liferay.portal.kernel.json.JSONFactoryUtil;
import com.liferay.portal.kernel.json.JSONObject;
import com.liferay.portal.kernel.log.Log;
import com.liferay.portal.kernel.log.LogFactoryUtil;
import com.liferay.portal.kernel.util.GetterUtil;
import com.liferay.portal.kernel.util.UnicodeProperties;
import com.liferay.portal.kernel.util.Validator;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Expando util class
 *
 */
public class ExpandoUtil {
	private static final Log LOG = LogFactoryUtil.getLog(ExpandoUtil.class.getName());

	private ExpandoUtil() {
	}

	/**
	 * Get map of visible expando field names and values
	 * (null values of number types replaced with 0)
	 *
	 * @param expandoBridge bridge
	 * @param locale locale
	 * @return map of values
	 */
	public static Map<String, Serializable> getExpandoValueMap(
		ExpandoBridge expandoBridge,
		Locale locale) {

		// Raw attribute values keyed by column name; every result entry comes from one of these
		// keys.
		Map<String, Serializable> expandoMap =
			expandoBridge.getAttributes(false);

		Map<String, Serializable> valuesMapExpando = new HashMap<>();

		for (Map.Entry<String, Serializable> entry : expandoMap.entrySet()) {

			// This may return null; then properties stay empty and valueType stays -1, so the
			// attribute counts as visible and untyped: a non-null value is copied as is, and a
			// null one is dropped.
			ExpandoColumn expandoColumn =
				ExpandoColumnLocalServiceUtil.getColumn(
					expandoBridge.getCompanyId(),
					expandoBridge.getClassName(),
					"CUSTOM_FIELDS",
					entry.getKey());

			UnicodeProperties properties = new UnicodeProperties(true);

			int valueType = -1;

			if (expandoColumn != null) {
				properties = expandoBridge.getAttributeProperties(
					expandoColumn.getName());

				valueType = expandoColumn.getType();
			}

			// A missing "hidden" property reads as false, so attributes are shown unless
			// explicitly hidden.
			boolean hidden = GetterUtil.getBoolean(properties.get("hidden"));

			// Number columns are let through even with an empty value so they can be shown as 0;
			// an empty value of any other type is skipped.
			if (!hidden && (Validator.isNotNull(entry.getValue()) || isNumberType(valueType))) {

				if (valueType == ExpandoColumnConstants.DATE) {
					Date date = (Date)entry.getValue();
					String convertedDate = getLocalizedDate(date, locale);
					valuesMapExpando.put(entry.getKey(), convertedDate);
				} else if (valueType == ExpandoColumnConstants.STRING_LOCALIZED) {
					HashMap<Locale, String> map = (HashMap<Locale, String>)entry.getValue();

					if (map.isEmpty()) {
						// An empty localized map falls back to the column's default value;
						// expandoColumn is non-null here because the type was read from it.
						map = (HashMap<Locale, String>)expandoColumn.getDefaultValue();
					}

					if (!map.isEmpty()) {
						// If serialization fails, this empty object is still stored, so the key
						// stays in the result.
						JSONObject jsonObject = JSONFactoryUtil.createJSONObject();

						try {
							jsonObject = JSONFactoryUtil.createJSONObject(
								JSONFactoryUtil.looseSerialize(map));
						} catch (JSONException e) {
							LOG.error(e);
						}

						valuesMapExpando.put(entry.getKey(), jsonObject);
					}
				} else if (isNumberType(valueType) && Validator.isNull(entry.getValue())) {
					valuesMapExpando.put(entry.getKey(), 0);
				}
				else {
					valuesMapExpando.put(entry.getKey(), entry.getValue());
				}
			}
		}

		return valuesMapExpando;
	}

	private static String getLocalizedDate(Date date, Locale locale) {
		// A null date yields an empty string rather than null.
		String localizedDate = "";
		if (date != null) {
			SimpleDateFormat convertedFormatter = new SimpleDateFormat("MM.dd.yyyy HH:mm:ss");
			// Only the exact locale ru_RU gets day-first order; for example, day 5 of month 3 is
			// written "05.03…" for ru_RU but "03.05…" for every other locale.
			if (locale.toString().equals("ru_RU")) {
				convertedFormatter = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
			}
			localizedDate = convertedFormatter.format(date);
		}

		return localizedDate;
	}

	private static boolean isNumberType(int type) {
		return (type == ExpandoColumnConstants.DOUBLE
			|| type == ExpandoColumnConstants.FLOAT
			|| type == ExpandoColumnConstants.INTEGER
			|| type == ExpandoColumnConstants.LONG
			|| type == ExpandoColumnConstants.SHORT
			|| type == ExpandoColumnConstants.NUMBER);
	}

}

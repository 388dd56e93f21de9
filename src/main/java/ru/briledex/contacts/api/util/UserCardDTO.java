/*
 * Wraps a User together with a map of custom attribute values for a contact card. Equality
 * requires the same class, an equal wrapped user and an equal map, so two cards for one user
 * differ when their maps differ.
 */
package ru.briledex.contacts.api.util;

import com.liferay.portal.kernel.model.User;
import com.liferay.portal.kernel.model.UserWrapper;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

public class UserCardDTO extends UserWrapper {

	private static final long serialVersionUID = -6863085158206798508L;

	/**
	 * The map is held by reference, as passed in or set, and is not copied.
	 */
	private Map<String, Serializable> valuesMapExpando;

	public UserCardDTO(User user, Map<String, Serializable> valuesMapExpando) {
		super(user);
		this.valuesMapExpando = valuesMapExpando;
	}

	public Map<String, Serializable> getValuesMapExpando() {
		return valuesMapExpando;
	}

	public void setValuesMapExpando(Map<String, Serializable> valuesMapExpando) {
		this.valuesMapExpando = valuesMapExpando;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// Because this compares getClass, a UserProfileDTO with the same user and map is never
		// equal to this card.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		UserCardDTO that = (UserCardDTO)o;
		return Objects.equals(valuesMapExpando, that.valuesMapExpando);
	}

	@Override
	public int hashCode() {
		return Objects.hash(super.hashCode(), valuesMapExpando);
	}
}

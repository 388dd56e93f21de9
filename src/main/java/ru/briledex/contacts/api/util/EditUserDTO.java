package ru.briledex.contacts.api.util;

import com.liferay.portal.kernel.model.User;
import com.liferay.portal.kernel.model.UserWrapper;

/**
 * Adds nothing to the wrapped user; every User call is passed through unchanged.
 */
public class EditUserDTO extends UserWrapper {

	private static final long serialVersionUID = -1676595845873794975L;

	/**
	 * Wraps the given user
	 *
	 * @param user {@link User} object
	 */
	public EditUserDTO(User user) {
		super(user);
	}
}

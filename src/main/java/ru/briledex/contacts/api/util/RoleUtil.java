package ru.briledex.contacts.api.util;

import com.liferay.portal.kernel.model.Role;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Role util class
 *
 */
public class RoleUtil {
	private RoleUtil() {
	}

	/**
	 * Filter all default roles
	 *
	 *@param roles not filtered list roles
	 *
	 * @return filtered list of roles
	 */
	public static List<Role> getFilterRole(List<Role> roles) {

		// Names must match exactly, including case. The result is a new list, and the input list
		// is left unchanged.
		return roles.stream().filter(
			role -> !role.getName().equals("User") &&
				!role.getName().equals("Guest") && !role.getName().equals("Owner")
		).collect(Collectors.toList());
	}

}

/*
 * Orders organizations so that top-level ones, whose parent id is the default parent id, come
 * before child organizations. It returns -1 or 1 only when exactly one side is top-level;
 * otherwise it returns 0, so a stable sort keeps the existing order within each group.
 */
package ru.briledex.contacts.api.util;

import com.liferay.portal.kernel.model.Organization;
import com.liferay.portal.kernel.model.OrganizationConstants;

import java.io.Serializable;
import java.util.Comparator;

public class OrganizationParentComparator
	implements Comparator<Organization>, Serializable {

	private static final long serialVersionUID = 1L;

	@Override
	public int compare(Organization o1, Organization o2) {

		int compare = 0;

		if ((o1.getParentOrganizationId() == OrganizationConstants.DEFAULT_PARENT_ORGANIZATION_ID)
			&& (o2.getParentOrganizationId() != OrganizationConstants.DEFAULT_PARENT_ORGANIZATION_ID)) {

			compare--;
		} else if ((o1.getParentOrganizationId() != OrganizationConstants.DEFAULT_PARENT_ORGANIZATION_ID)
			&& (o2.getParentOrganizationId() == OrganizationConstants.DEFAULT_PARENT_ORGANIZATION_ID)) {

			compare++;
		}

		return compare;
	}

}

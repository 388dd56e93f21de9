package ru.briledex.contacts.service;

import aQute.bnd.annotation.metatype.Configurable;

import com.liferay.portal.kernel.dao.orm.QueryUtil;
import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.log.Log;
import com.liferay.portal.kernel.log.LogFactoryUtil;
import com.liferay.portal.kernel.model.Organization;
import com.liferay.portal.kernel.model.User;
import com.liferay.portal.kernel.service.UserGroupRoleLocalServiceUtil;
import com.liferay.portal.kernel.service.UserLocalServiceUtil;
import com.liferay.portal.kernel.util.GetterUtil;
import com.liferay.portal.kernel.util.Validator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.osgi.service.component.annotations.Activate;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Modified;

import ru.briledex.contacts.api.ContactsKeys;
import ru.briledex.contacts.api.ContactsService;
import ru.briledex.contacts.api.configuration.ContactsConfiguration;

/**
 * Finds a user's manager as ContactsConfiguration says: by the manager's key in the user's custom
 * field (managerType "expando"), or by the organization role (managerType "role").
 */
@Component(configurationPid = ContactsKeys.CONFIGURATION_ID, service = ContactsService.class)
public class ContactsServiceImpl implements ContactsService {
	private static final Log log = LogFactoryUtil.getLog(ContactsServiceImpl.class);

	private static final String MANAGER_TYPE_ROLE = "role";

	private volatile ContactsConfiguration configuration;

	@Activate
	@Modified
	protected void activate(Map<String, Object> properties) {
		configuration = Configurable.createConfigurable(ContactsConfiguration.class, properties);
	}

	@Override
	public User getManager(User user) {
		if (isRoleType()) {
			// Another member of one of the user's organizations who holds the role there.
			try {
				for (Organization organization : user.getOrganizations()) {
					for (User member : getOtherMembers(organization, user)) {
						if (hasRole(member, organization)) {
							return member;
						}
					}
				}
			} catch (PortalException e) {
				log.error(e);
			}
		} else {
			List<User> managers = getCompanyUsers(user, getExpandoValue(user, configuration.expandoName()), this::getKey);

			if (!managers.isEmpty()) {
				return managers.get(0);
			}
		}
		return null;
	}

	@Override
	public List<User> getSubordinates(User user) {
		List<User> subordinates = new ArrayList<>();

		if (isRoleType()) {
			// The other members of each organization in which the user holds the role.
			try {
				for (Organization organization : user.getOrganizations()) {
					if (hasRole(user, organization)) {
						for (User member : getOtherMembers(organization, user)) {
							if (!subordinates.contains(member)) {
								subordinates.add(member);
							}
						}
					}
				}
			} catch (PortalException e) {
				log.error(e);
			}
		} else {
			subordinates = getCompanyUsers(
				user, getKey(user), companyUser -> getExpandoValue(companyUser, configuration.expandoName()));
		}
		return subordinates;
	}

	/**
	 * The manager's other subordinates.
	 */
	@Override
	public List<User> getCollegues(User user) {
		User manager = getManager(user);

		if (manager == null) {
			return new ArrayList<>();
		}
		List<User> collegues = getSubordinates(manager);
		collegues.removeIf(collegue -> collegue.getUserId() == user.getUserId());
		return collegues;
	}

	private boolean isRoleType() {
		return MANAGER_TYPE_ROLE.equals(configuration.managerType());
	}

	/**
	 * The value of the custom field named by primaryKey, or the email address when primaryKey is
	 * empty.
	 */
	private String getKey(User user) {
		String primaryKey = configuration.primaryKey();

		return Validator.isNull(primaryKey) ? user.getEmailAddress() : getExpandoValue(user, primaryKey);
	}

	private String getExpandoValue(User user, String name) {
		return GetterUtil.getString(user.getExpandoBridge().getAttribute(name, false));
	}

	/**
	 * The users of the user's company whose value, as valueOf gives it, equals the given value; none
	 * when the value is empty.
	 */
	private List<User> getCompanyUsers(User user, String value, Function<User, String> valueOf) {
		List<User> found = new ArrayList<>();

		if (Validator.isNotNull(value)) {
			for (User companyUser : UserLocalServiceUtil.getCompanyUsers(
					user.getCompanyId(), QueryUtil.ALL_POS, QueryUtil.ALL_POS)) {

				if (value.equals(valueOf.apply(companyUser))) {
					found.add(companyUser);
				}
			}
		}
		return found;
	}

	private List<User> getOtherMembers(Organization organization, User user) {
		List<User> members = new ArrayList<>(UserLocalServiceUtil.getOrganizationUsers(organization.getOrganizationId()));
		members.removeIf(member -> member.getUserId() == user.getUserId());
		return members;
	}

	private boolean hasRole(User user, Organization organization) throws PortalException {
		return UserGroupRoleLocalServiceUtil.hasUserGroupRole(
			user.getUserId(), organization.getGroupId(), configuration.roleName());
	}
}

/*
 * Stand-in for the Liferay Portal host, which can't run here: a plain in-memory portal of one
 * company with users, organizations (each with its group), roles and custom fields. It answers
 * only the portal calls that the project makes, from its own data, and is handed in the way the
 * portal does it (the services' setService, JSONFactoryUtil.setJSONFactory).
 */
package standin.portal;

import com.liferay.expando.kernel.model.ExpandoBridge;
import com.liferay.expando.kernel.model.ExpandoColumn;
import com.liferay.expando.kernel.model.ExpandoColumnWrapper;
import com.liferay.expando.kernel.service.ExpandoColumnLocalServiceUtil;
import com.liferay.expando.kernel.service.ExpandoColumnLocalServiceWrapper;
import com.liferay.portal.kernel.exception.NoSuchOrganizationException;
import com.liferay.portal.kernel.exception.NoSuchRoleException;
import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.json.JSONException;
import com.liferay.portal.kernel.json.JSONFactory;
import com.liferay.portal.kernel.json.JSONFactoryUtil;
import com.liferay.portal.kernel.json.JSONObject;
import com.liferay.portal.kernel.model.Group;
import com.liferay.portal.kernel.model.GroupWrapper;
import com.liferay.portal.kernel.model.Organization;
import com.liferay.portal.kernel.model.OrganizationConstants;
import com.liferay.portal.kernel.model.OrganizationWrapper;
import com.liferay.portal.kernel.model.Role;
import com.liferay.portal.kernel.model.RoleWrapper;
import com.liferay.portal.kernel.model.User;
import com.liferay.portal.kernel.model.UserWrapper;
import com.liferay.portal.kernel.service.OrganizationLocalServiceUtil;
import com.liferay.portal.kernel.service.OrganizationLocalServiceWrapper;
import com.liferay.portal.kernel.service.UserGroupRoleLocalServiceUtil;
import com.liferay.portal.kernel.service.UserGroupRoleLocalServiceWrapper;
import com.liferay.portal.kernel.service.UserLocalServiceUtil;
import com.liferay.portal.kernel.service.UserLocalServiceWrapper;
import com.liferay.portal.kernel.theme.ThemeDisplay;
import com.liferay.portal.kernel.util.UnicodeProperties;

import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class InMemoryPortal {

	public static final long COMPANY_ID = 20097;

	private final Map<Long, PortalUser> users = new LinkedHashMap<>();
	private final Map<Long, PortalOrganization> organizations = new HashMap<>();
	private final Map<String, Role> roles = new HashMap<>();
	private final Map<String, Map<String, Column>> columns = new HashMap<>();
	private final Set<String> userGroupRoles = new HashSet<>();

	/** Creates an empty portal and hands its services in, replacing any portal handed in before. */
	public InMemoryPortal() {
		OrganizationLocalServiceUtil.setService(new OrganizationLocalServiceWrapper() {
			@Override
			public Organization getOrganization(long organizationId) throws PortalException {
				Organization organization = organizations.get(organizationId);
				if (organization == null) {
					throw new NoSuchOrganizationException("No organization " + organizationId);
				}
				return organization;
			}

			@Override
			public boolean hasUserOrganization(long userId, long organizationId) {
				PortalUser user = users.get(userId);
				return user != null && user.organizationIds.contains(organizationId);
			}
		});
		ExpandoColumnLocalServiceUtil.setService(new ExpandoColumnLocalServiceWrapper() {
			@Override
			public ExpandoColumn getColumn(long companyId, String className, String tableName, String name) {
				return columnsOf(className).get(name);
			}
		});
		UserLocalServiceUtil.setService(new UserLocalServiceWrapper() {
			/** Every user of the company: the project asks for all of them (start and end ALL_POS). */
			@Override
			public List<User> getCompanyUsers(long companyId, int start, int end) {
				// start and end are ignored here, whereas the portal's service returns only that
				// range. With ALL_POS for both, the two agree.
				return users.values().stream().filter(user -> user.getCompanyId() == companyId)
					.collect(Collectors.toList());
			}

			@Override
			public List<User> getOrganizationUsers(long organizationId) {
				return users.values().stream().filter(user -> user.organizationIds.contains(organizationId))
					.collect(Collectors.toList());
			}
		});
		UserGroupRoleLocalServiceUtil.setService(new UserGroupRoleLocalServiceWrapper() {
			@Override
			public boolean hasUserGroupRole(long userId, long groupId, String roleName) throws PortalException {
				if (!roles.containsKey(roleName)) {
					throw new NoSuchRoleException("No role " + roleName);
				}
				return userGroupRoles.contains(userGroupRole(userId, groupId, roleName));
			}
		});
		new JSONFactoryUtil().setJSONFactory(proxy(JSONFactory.class, (proxy, method, args) -> {
			switch (method.getName()) {
				case "createJSONObject":
					try {
						return jsonObject(args == null ? new org.json.JSONObject() : new org.json.JSONObject((String)args[0]));
					} catch (org.json.JSONException e) {
						throw new JSONException(e);
					}
				case "looseSerialize":
					return org.json.JSONObject.wrap(args[0]).toString();
				// Only createJSONObject and looseSerialize are answered here. Any other
				// JSONFactory method throws, though the portal's factory implements them.
				default:
					throw new UnsupportedOperationException(method.getName());
			}
		}));
	}

	public PortalUser addUser(long userId, String fullName, String emailAddress) {
		PortalUser user = new PortalUser(userId, fullName, emailAddress);
		users.put(userId, user);
		return user;
	}

	/**
	 * Adds an organization with its group, whose id is the organization id plus one; a site has
	 * its pages under the given friendly URL.
	 */
	public PortalOrganization addOrganization(
		long organizationId, long parentOrganizationId, String name, boolean site, String friendlyURL) {

		PortalOrganization organization = new PortalOrganization(
			organizationId, parentOrganizationId, name, new PortalGroup(organizationId + 1, site, friendlyURL));
		organizations.put(organizationId, organization);
		return organization;
	}

	public Role addRole(long roleId, String name) {
		Role role = new RoleWrapper(null) {
			@Override
			public long getRoleId() {
				return roleId;
			}

			@Override
			public String getName() {
				return name;
			}

			@Override
			public String toString() {
				return name;
			}
		};
		roles.put(name, role);
		return role;
	}

	/** Gives the user the role, by name, in the organization's group. */
	public void addUserGroupRole(long userId, Organization organization, String roleName) {
		userGroupRoles.add(userGroupRole(userId, organization.getGroupId(), roleName));
	}

	private static String userGroupRole(long userId, long groupId, String roleName) {
		return userId + "/" + groupId + "/" + roleName;
	}

	/** Adds a custom field to every model of the class (User or Organization). */
	public void addColumn(Class<?> modelClass, String name, int type, Serializable defaultValue, boolean hidden) {
		columnsOf(modelClass.getName()).put(name, new Column(name, type, defaultValue, hidden));
	}

	private Map<String, Column> columnsOf(String className) {
		return columns.computeIfAbsent(className, key -> new LinkedHashMap<>());
	}

	/** Custom field values of one model: a stored value, else the column's default. */
	private ExpandoBridge expandoBridge(String className, Map<String, Serializable> values) {
		return proxy(ExpandoBridge.class, (proxy, method, args) -> {
			Column column = args == null ? null : columnsOf(className).get(args[0]);
			switch (method.getName()) {
				case "getCompanyId":
					return COMPANY_ID;
				case "getClassName":
					return className;
				case "hasAttribute":
					return column != null;
				case "getAttributeType":
					return column.getType();
				case "getAttributeProperties":
					UnicodeProperties properties = new UnicodeProperties(true);
					properties.setProperty("hidden", String.valueOf(column.hidden));
					return properties;
				case "getAttribute":
					// The second argument of getAttribute, which in the portal turns permission
					// checks on or off, is ignored here.
					return column == null ? null : valueOf(column, values);
				case "getAttributes":
					Map<String, Serializable> attributes = new LinkedHashMap<>();
					for (Column each : columnsOf(className).values()) {
						attributes.put(each.getName(), valueOf(each, values));
					}
					return attributes;
				default:
					throw new UnsupportedOperationException(method.getName());
			}
		});
	}

	private static Serializable valueOf(Column column, Map<String, Serializable> values) {
		return values.getOrDefault(column.getName(), column.getDefaultValue());
	}

	/** A JSONObject handing each call on to the org.json object's method of the same form. */
	private static JSONObject jsonObject(org.json.JSONObject json) {
		return proxy(JSONObject.class, (proxy, method, args) ->
			org.json.JSONObject.class.getMethod(method.getName(), method.getParameterTypes()).invoke(json, args));
	}

	private static <T> T proxy(Class<T> type, InvocationHandler handler) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler));
	}

	public class PortalUser extends UserWrapper {

		private final long userId;
		private final String fullName;
		private final String emailAddress;
		private final List<Long> organizationIds = new ArrayList<>();
		private final Map<String, Serializable> values = new HashMap<>();

		PortalUser(long userId, String fullName, String emailAddress) {
			// Any User method not overridden here goes to this null model and throws
			// NullPointerException, where a portal user would answer it. The organization, group,
			// column and role wrappers are built the same way.
			super(null);
			this.userId = userId;
			this.fullName = fullName;
			this.emailAddress = emailAddress;
		}

		/** Makes the user a member of the organization, which need not exist yet. */
		public PortalUser join(long organizationId) {
			organizationIds.add(organizationId);
			return this;
		}

		public PortalUser set(String name, Serializable value) {
			values.put(name, value);
			return this;
		}

		@Override
		public long getUserId() {
			return userId;
		}

		@Override
		public long getCompanyId() {
			// Every user reports the one company id here, whereas portal users carry the id of
			// their own company.
			return COMPANY_ID;
		}

		@Override
		public String getFullName() {
			return fullName;
		}

		@Override
		public String getEmailAddress() {
			return emailAddress;
		}

		@Override
		public List<Organization> getOrganizations() throws PortalException {
			List<Organization> userOrganizations = new ArrayList<>();
			for (long organizationId : organizationIds) {
				userOrganizations.add(OrganizationLocalServiceUtil.getOrganization(organizationId));
			}
			return userOrganizations;
		}

		@Override
		public ExpandoBridge getExpandoBridge() {
			return expandoBridge(User.class.getName(), values);
		}

		@Override
		public boolean equals(Object object) {
			return object instanceof PortalUser && ((PortalUser)object).userId == userId;
		}

		@Override
		public int hashCode() {
			return Long.hashCode(userId);
		}

		@Override
		public String toString() {
			return fullName;
		}
	}

	public class PortalOrganization extends OrganizationWrapper {

		private final long organizationId;
		private final long parentOrganizationId;
		private final String name;
		private final Group group;
		private final Map<String, Serializable> values = new HashMap<>();

		PortalOrganization(long organizationId, long parentOrganizationId, String name, Group group) {
			super(null);
			this.organizationId = organizationId;
			this.parentOrganizationId = parentOrganizationId;
			this.name = name;
			this.group = group;
		}

		public PortalOrganization set(String name, Serializable value) {
			values.put(name, value);
			return this;
		}

		@Override
		public long getOrganizationId() {
			return organizationId;
		}

		@Override
		public long getParentOrganizationId() {
			return parentOrganizationId;
		}

		/** Null for a root; fails when the parent is not in the portal. */
		@Override
		public Organization getParentOrganization() throws PortalException {
			return parentOrganizationId == OrganizationConstants.DEFAULT_PARENT_ORGANIZATION_ID ? null
				: OrganizationLocalServiceUtil.getOrganization(parentOrganizationId);
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public Group getGroup() {
			return group;
		}

		@Override
		public long getGroupId() {
			return group.getGroupId();
		}

		@Override
		public ExpandoBridge getExpandoBridge() {
			return expandoBridge(Organization.class.getName(), values);
		}

		@Override
		public boolean equals(Object object) {
			return object instanceof PortalOrganization && ((PortalOrganization)object).organizationId == organizationId;
		}

		@Override
		public int hashCode() {
			return Long.hashCode(organizationId);
		}

		@Override
		public String toString() {
			return name;
		}
	}

	private static class PortalGroup extends GroupWrapper {

		private final long groupId;
		private final boolean site;
		private final String friendlyURL;

		PortalGroup(long groupId, boolean site, String friendlyURL) {
			super(null);
			this.groupId = groupId;
			this.site = site;
			this.friendlyURL = friendlyURL;
		}

		@Override
		public long getGroupId() {
			return groupId;
		}

		@Override
		public boolean isSite() {
			return site;
		}

		/** The portal URL, then the private or public pages' path, then the friendly URL. */
		@Override
		public String getDisplayURL(ThemeDisplay themeDisplay, boolean privateLayout) {
			return themeDisplay.getPortalURL() + (privateLayout
				? themeDisplay.getPathFriendlyURLPrivateGroup() : themeDisplay.getPathFriendlyURLPublic())
				+ friendlyURL;
		}
	}

	private static class Column extends ExpandoColumnWrapper {

		private final String name;
		private final int type;
		private final Serializable defaultValue;
		private final boolean hidden;

		Column(String name, int type, Serializable defaultValue, boolean hidden) {
			super(null);
			this.name = name;
			this.type = type;
			this.defaultValue = defaultValue;
			this.hidden = hidden;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public int getType() {
			return type;
		}

		@Override
		public Serializable getDefaultValue() {
			return defaultValue;
		}
	}
}

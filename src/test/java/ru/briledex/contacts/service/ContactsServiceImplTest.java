/*
 * Checks ContactsServiceImpl's manager, subordinate and colleague lookups in both manager types
 * against one small company. anna manages boris and clara by email and boris manages dmitry, while
 * anna and boris hold the manager role in company and sales. Each test reactivates the service
 * with the configuration it needs. Lists come back in the order the users were added.
 */
package ru.briledex.contacts.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.liferay.expando.kernel.model.ExpandoColumnConstants;
import com.liferay.portal.kernel.model.Organization;
import com.liferay.portal.kernel.model.User;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import standin.portal.InMemoryPortal;

public class ContactsServiceImplTest {

	private final InMemoryPortal portal = new InMemoryPortal();
	/**
	 * Group ids are the organization id plus one, so company has group 2 and sales has group 3.
	 */
	private final Organization company = portal.addOrganization(1, 0, "Company", false, "/company");
	private final Organization sales = portal.addOrganization(2, 1, "Sales", false, "/sales");
	private final User anna = portal.addUser(10, "Anna", "anna@example.com").join(1).set("employeeId", "E10");
	private final User boris = portal.addUser(11, "Boris", "boris@example.com").join(1).join(2)
		.set("managerEmail", "anna@example.com").set("employeeId", "E11").set("managerId", "E10");
	private final User clara = portal.addUser(12, "Clara", "clara@example.com").join(1)
		.set("managerEmail", "anna@example.com");
	private final User dmitry = portal.addUser(13, "Dmitry", "dmitry@example.com").join(2)
		.set("managerEmail", "boris@example.com");
	private final ContactsServiceImpl service = new ContactsServiceImpl();

	{
		// This block runs after the field initializers above, so the portal, its users and the
		// service already exist. The columns can be added after the values are set, because the
		// bridge reads them only when asked.
		for (String name : new String[] {"managerEmail", "employeeId", "managerId"}) {
			portal.addColumn(User.class, name, ExpandoColumnConstants.STRING, "", false);
		}
		portal.addRole(1, "manager");
		portal.addUserGroupRole(10, company, "manager");
		portal.addUserGroupRole(11, sales, "manager");
		service.activate(Map.of());
	}

	@Test
	public void expandoManagerIsTheUserWithTheKey() {
		assertEquals(anna, service.getManager(boris));
		// boris's managerId E10 is anna's employeeId.
		service.activate(Map.of("primaryKey", "employeeId", "expandoName", "managerId"));
		assertEquals(anna, service.getManager(boris));
	}

	@Test
	public void expandoSubordinatesHoldTheUsersKey() {
		assertEquals(List.of(boris, clara), service.getSubordinates(anna));
		service.activate(Map.of("primaryKey", "employeeId", "expandoName", "managerId"));
		// clara sets no managerId, so only boris holds E10.
		assertEquals(List.of(boris), service.getSubordinates(anna));
	}

	@Test
	public void expandoColleguesAreTheManagersOtherSubordinates() {
		assertEquals(List.of(clara), service.getCollegues(boris));
	}

	@Test
	public void roleManagerHoldsTheRoleInTheUsersOrganization() {
		service.activate(Map.of("managerType", "role"));
		assertEquals(anna, service.getManager(boris));
		// dmitry's only organization is sales, where the other member, boris, holds the role.
		assertEquals(boris, service.getManager(dmitry));
	}

	@Test
	public void roleSubordinatesAreTheOtherMembersWhereTheUserHoldsTheRole() {
		service.activate(Map.of("managerType", "role"));
		assertEquals(List.of(dmitry), service.getSubordinates(boris));
		// boris holds the role only in sales, and anna only in company, whose other members are
		// boris and clara.
		assertEquals(List.of(boris, clara), service.getSubordinates(anna));
	}

	@Test
	public void roleColleguesAreTheManagersOtherSubordinates() {
		service.activate(Map.of("managerType", "role"));
		assertEquals(List.of(boris), service.getCollegues(clara));
	}

	@Test
	public void nothingFoundGivesNullAndEmptyLists() {
		for (String managerType : new String[] {"expando", "role"}) {
			// anna has no managerEmail, and no other member of company holds the role there.
			// Nobody names clara's email, and she holds no role.
			service.activate(Map.of("managerType", managerType));
			assertNull(service.getManager(anna));
			assertEquals(List.of(), service.getSubordinates(clara));
			assertEquals(List.of(), service.getCollegues(anna));
		}
		service.activate(Map.of("primaryKey", "employeeId", "expandoName", "managerId"));
		assertNull(service.getManager(anna));
		assertEquals(List.of(), service.getSubordinates(clara));
	}

	@Test
	public void failingLookupGivesWhatWasFound() {
		// No role named chief exists, so the role check throws. The service logs the error and
		// returns what it has found so far, which here is nothing.
		service.activate(Map.of("managerType", "role", "roleName", "chief"));
		assertNull(service.getManager(boris));
		assertEquals(List.of(), service.getSubordinates(anna));
	}
}

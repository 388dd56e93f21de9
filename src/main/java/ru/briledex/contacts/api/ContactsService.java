/*
 * Declares three lookups for a Liferay User: one manager, a list of subordinates and a list of
 * colleagues.
 */
package ru.briledex.contacts.api;

import com.liferay.portal.kernel.model.User;

import java.util.List;

public interface ContactsService {

    public User getManager(User user);
    public List<User> getSubordinates(User user);
    public List<User> getCollegues(User user);

}

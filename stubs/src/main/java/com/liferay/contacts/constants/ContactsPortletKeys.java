/*
 * Stand-in for the portal's contacts constants class, which the registry does not serve.
 * ContactsKeys extends it; no member of it is called, so it holds none.
 */
package com.liferay.contacts.constants;

public class ContactsPortletKeys {
}

/*
 * Declares an OSGi metatype configuration in the orgstructure category with four optional string
 * settings: managerType, expandoName, roleName and primaryKey. Their labels and help texts are
 * language keys resolved from content/Language.
 */
package ru.briledex.contacts.api.configuration;

import aQute.bnd.annotation.ProviderType;
import aQute.bnd.annotation.metatype.Meta;

import com.liferay.portal.configuration.metatype.annotations.ExtendedObjectClassDefinition;

/**
 * Its OCD id equals ContactsKeys.CONFIGURATION_ID, and SYSTEM scope gives one set of values for
 * the whole system rather than per company or portlet instance.
 */
@ExtendedObjectClassDefinition(
        category = "orgstructure",
        scope = ExtendedObjectClassDefinition.Scope.SYSTEM
)
@Meta.OCD(
        id = "ru.briledex.contacts.api.configuration.ContactsConfiguration",
        localization = "content/Language",
        name = "contacts-configuration-name"
)
@ProviderType
public interface ContactsConfiguration {
    @Meta.AD(
            required = false,
            deflt = "expando",
            name = "expando-manger-type",
            description = "managerType-help"
    )
    public String managerType();

    @Meta.AD(
            required = false,
            deflt = "managerEmail",
            name = "expando-employee-type",
            description = "expandoName-help"
    )
    public String expandoName();

    @Meta.AD(
            required = false,
            deflt = "manager",
            name = "expando-role-type",
            description = "roleName-help"
    )
    public String roleName();

    @Meta.AD(
            required = false,
            deflt = "",
            name = "expando-primary-key-type",
            description = "primaryKey"
    )
    public String primaryKey();
}

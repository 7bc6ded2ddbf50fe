/*
 * Bundles one address's fields for the order: email, three name parts, company, street, city,
 * country id, telephone, fax and postcode. All of them are set once by the package-private
 * constructor, and this class has no getters or setters.
 */
package com.renvitec.dubaiprint.main.cartTab.order;

public class AddressApi {


    private String email, firstname, middlename, lastname, company, street,
            city, country_id, telephone, fax, postcode;

    AddressApi(String email, String firstname, String middlename, String lastname, String company,
               String street, String city, String country_id, String telephone, String fax,
               String postcode){
        this.email = email;
        this.firstname = firstname;
        this.middlename = middlename;
        this.lastname = lastname;
        this.company = company;
        this.street = street;
        this.city = city;
        this.country_id = country_id;
        this.telephone = telephone;
        this.fax = fax;
        this.postcode = postcode;
    }

}

/*
 * Sign-up data for a corporate account: the shared SignUpUser fields plus a company name and two
 * attached documents.
 */
package com.renvitec.dubaiprint.signUp;

class Corporate extends SignUpUser {

    private String companyName;

    private CorporateFile fileTrn;
    private CorporateFile fileLic;

    /**
     * The company name and both files are not part of the constructor. Callers set them afterward,
     * and either file stays null when none was picked.
     */
    Corporate(String firstName,
              String lastName,
              String phoneNumber,
              String email,
              CharSequence password,
              CharSequence rePassword,
              boolean isAccepted,
              String deviceId, boolean isSocial) {
        super(firstName, lastName, phoneNumber, email, password, rePassword, isAccepted, deviceId, isSocial);
    }

    String getCompanyName() {
        return companyName;
    }


    CorporateFile getFileLic() {
        return fileLic;
    }

    void setFileLic(CorporateFile fileLic) {
        this.fileLic = fileLic;
    }

    void setCompanyName(String companyName) {
        this.companyName = companyName;
    }


    CorporateFile getFileTrn() {
        return fileTrn;
    }

    void setFileTrn(CorporateFile fileTrn) {
        this.fileTrn = fileTrn;
    }
}

/*
 * Member details as MainActivity reads them: names, point, subPoint, warningPoint, referLink and
 * currentStatus, all strings shown exactly as they arrive.
 */
package com.selvorio.nett.Modal.userdetails;

public class UserDetailsResponse {

    /**
     * Only "success", in any letter case, lets MainActivity use the other fields; any other status
     * makes it show message instead.
     */
    private String status;
    private String message;
    private String firstName;
    private String lastName;
    private String point;
    private String subPoint;
    private String warningPoint;
    private String referLink;
    private String currentStatus;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPoint() {
        return point;
    }

    public String getSubPoint() {
        return subPoint;
    }

    public String getWarningPoint() {
        return warningPoint;
    }

    public String getReferLink() {
        return referLink;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }
}

/*
 * Pairs an identifier with a Gson-parsed Date and converts the pair to and from the Eta model.
 */
package com.torrevo.driver.model.internal.api.response;

import com.torrevo.driver.model.Eta;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public final class ApiEta {
    @SerializedName("id")
    private String id;
    @SerializedName("eta")
    private Date eta;

    public ApiEta() {
    }

    public Date getEta() {
        return this.eta;
    }

    public String getId() {
        return this.id;
    }

    /**
     * Neither direction validates anything, so a missing id or eta reaches Eta as null.
     */
    public Eta toEta() {
        return new Eta(this.id, this.eta);
    }

    public ApiEta(Eta eta) {
        this.id = eta.getId();
        this.eta = eta.getEta();
    }
}

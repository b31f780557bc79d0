/*
 * Mutable bean holding unitSerialNumber, panelSerialNumber, ownerPhone and crmAssetId, serialized
 * under "sps". The JSON names sit on the getters, and all four fields start null. equals and
 * hashCode cover all four values through the getters and handle nulls on either side.
 */
package com.mivaza.api.client.model.device;

import com.google.common.base.MoreObjects;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonRootName;

/**
 * Представление данных шлюза SPS для передачи по сети.
 */
@JsonRootName("sps")
public class SpsForCompose implements Serializable {
  private String unitSerialNumber;
  private String panelSerialNumber;
  private String ownerPhone;

  private String crmAssetId;


  @JsonProperty("crm_asset_id")
  public String getCrmAssetId() {
    return crmAssetId;
  }

  public void setCrmAssetId(String crmAssetId) {
    this.crmAssetId = crmAssetId;
  }

  @JsonProperty("unit_serial_number")
  public String getUnitSerialNumber() {
    return unitSerialNumber;
  }

  public void setUnitSerialNumber(String unitSerialNumber) {
    this.unitSerialNumber = unitSerialNumber;
  }

  @JsonProperty("panel_serial_number")
  public String getPanelSerialNumber() {
    return panelSerialNumber;
  }

  public void setPanelSerialNumber(String panelSerialNumber) {
    this.panelSerialNumber = panelSerialNumber;
  }

  @JsonProperty("owner_phone")
  public String getOwnerPhone() {
    return ownerPhone;
  }

  public void setOwnerPhone(String ownerPhone) {
    this.ownerPhone = ownerPhone;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    SpsForCompose that = (SpsForCompose) o;

    // Each field must be null on both sides or equal by String.equals; the first mismatch returns
    // false.
    if (getUnitSerialNumber() != null ? !getUnitSerialNumber().equals(that.getUnitSerialNumber()) : that.getUnitSerialNumber() != null) {
      return false;
    }
    if (getPanelSerialNumber() != null ? !getPanelSerialNumber().equals(that.getPanelSerialNumber()) : that.getPanelSerialNumber() != null) {
      return false;
    }
    if (getOwnerPhone() != null ? !getOwnerPhone().equals(that.getOwnerPhone()) : that.getOwnerPhone() != null) {
      return false;
    }
    return getCrmAssetId() != null ? getCrmAssetId().equals(that.getCrmAssetId()) : that.getCrmAssetId() == null;

  }

  @Override
  public int hashCode() {
    // A null field hashes as 0 before the next multiply by 31. With unitSerialNumber hashing to 1
    // and the other three null, the result is ((1*31+0)*31+0)*31+0 = 29791.
    int result = getUnitSerialNumber() != null ? getUnitSerialNumber().hashCode() : 0;
    result = 31 * result + (getPanelSerialNumber() != null ? getPanelSerialNumber().hashCode() : 0);
    result = 31 * result + (getOwnerPhone() != null ? getOwnerPhone().hashCode() : 0);
    result = 31 * result + (getCrmAssetId() != null ? getCrmAssetId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return MoreObjects.toStringHelper(this)
        .add("unitSerialNumber", unitSerialNumber)
        .add("panelSerialNumber", panelSerialNumber)
        .add("ownerPhone", ownerPhone)
        .add("crmAssetId", crmAssetId)
        .toString();
  }
}

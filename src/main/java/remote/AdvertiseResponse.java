/*
 * Read-only holder for four nullable values of an advertise reply: a status code and three Boolean
 * flags. It has getters only, so the values can only be set from outside normal Java calls.
 */
package remote;

public final class AdvertiseResponse {
  private Integer statusCode;
  private Boolean iranianUser;
  private Boolean showDialog;
  private Boolean forceLaunch;

  public Integer getStatusCode() {
    return statusCode;
  }

  public Boolean getIranianUser() {
    return iranianUser;
  }

  public Boolean getShowDialog() {
    return showDialog;
  }

  public Boolean getForceLaunch() {
    return forceLaunch;
  }

  @Override
  public String toString() {
    // Null fields print as the text null, because string concatenation converts them.
    return "AdvertiseResponse(statusCode=" + statusCode + ", iranianUser=" + iranianUser
        + ", showDialog=" + showDialog + ", forceLaunch=" + forceLaunch + ")";
  }
}

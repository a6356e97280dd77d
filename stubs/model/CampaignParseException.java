// Stand-in for the in-app SDK's campaign parse failure.
package model;

public class CampaignParseException extends Exception {
    public CampaignParseException(String message) {
        super(message);
    }
}

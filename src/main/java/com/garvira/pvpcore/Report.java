package com.garvira.pvpcore;

/**
 * The Class Report.
 */
public class Report {
	
	/** The reported player. */
	public String reportedPlayer;
	
	/** The reason. */
	public String reason;
	
	/**
	 * Instantiates a new report.
	 *
	 * @param reportedPlayer the reported player
	 * @param reason the reason
	 */
	public Report(String reportedPlayer, String reason){
		// A plain holder; both fields stay public and can be changed later.
		this.reportedPlayer=reportedPlayer;
		this.reason=reason;
	}
}

/*
 * Extends the NMUserProfile type with app-specific profile attributes. Each is a public field that
 * starts as an empty NMProfileAttribute or NMProfileAttributeCollection, so it is never null
 * before use. Gson annotations give every field a short JSON key and mark it with @Expose, so a
 * Gson instance that skips unexposed fields still writes and reads all of them. Single-value
 * attributes hold a String or an Integer, and the collection fields hold lists of strings.
 */
package net.caldalor.maksapp.fcm.obsalio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obsalio.NMProfileAttribute;
import com.obsalio.NMProfileAttributeCollection;
import com.obsalio.NMUserProfile;

import java.util.List;

public class MyObsalioUser extends NMUserProfile {

    @SerializedName("kd")
    @Expose
    public NMProfileAttribute<String> appInstanceID = new NMProfileAttribute<>();

    @SerializedName("jb")
    @Expose
    public NMProfileAttribute<String> streakGameStreaks = new NMProfileAttribute<>();

    /**
     * The two Integer attributes are the only numeric ones; every other single-value attribute
     * here is typed as String.
     */
    @SerializedName("wl")
    @Expose
    public NMProfileAttribute<Integer> competitionTickets = new NMProfileAttribute<>();

    @SerializedName("ab")
    @Expose
    public NMProfileAttribute<Integer> competitionPoints = new NMProfileAttribute<>();

    @SerializedName("mr")
    @Expose
    public NMProfileAttribute<String> streakGameTickets = new NMProfileAttribute<>();

    @SerializedName("pdi")
    @Expose
    public NMProfileAttribute<String> frmhaberNOT = new NMProfileAttribute<>();

    @SerializedName("pdj")
    @Expose
    public NMProfileAttribute<String> frmcanliNOT = new NMProfileAttribute<>();

    @SerializedName("pdf")
    @Expose
    public NMProfileAttribute<String> frmyorumNOT = new NMProfileAttribute<>();

    @SerializedName("pdh")
    @Expose
    public NMProfileAttribute<String> frmallNOT = new NMProfileAttribute<>();

    @SerializedName("pdd")
    @Expose
    public NMProfileAttribute<String> frmskorNOT = new NMProfileAttribute<>();

    @SerializedName("pde")
    @Expose
    public NMProfileAttribute<String> frmgolNOT = new NMProfileAttribute<>();

    /**
     * Collection attributes wrap a List<String> rather than a single value, so they carry several
     * entries under one key.
     */
    @SerializedName("pcc")
    @Expose
    public NMProfileAttributeCollection<List<String>> selectedTVPrograms = new NMProfileAttributeCollection<>();

    @SerializedName("pca")
    @Expose
    public NMProfileAttribute<String> generalNewsFCM = new NMProfileAttribute<>();

    @SerializedName("pcb")
    @Expose
    public NMProfileAttribute<String> masterFCM = new NMProfileAttribute<>();

    @SerializedName("pcd")
    @Expose
    public NMProfileAttribute<String> selectedTeamMatchesFCM = new NMProfileAttribute<>();

    @SerializedName("pdg")
    @Expose
    public NMProfileAttributeCollection<List<String>> selectedLiveMatches = new NMProfileAttributeCollection<>();


    @SerializedName("pdc")
    @Expose
    public NMProfileAttributeCollection<List<String>> liveScoresSelectedMatches = new NMProfileAttributeCollection<>();

    @SerializedName("pce")
    @Expose
    public NMProfileAttribute<String> selectedTeam = new NMProfileAttribute<>();

    @SerializedName("er")
    @Expose
    public NMProfileAttribute<String> whoIsThisRemindMe = new NMProfileAttribute<>();

    @SerializedName("pda")
    @Expose
    public NMProfileAttributeCollection<List<String>> followingTeams = new NMProfileAttributeCollection<>();

}

/*
 * Holds the full record of one doctor and their clinic as returned in JSON, with Gson binding each
 * field to the key named in its @SerializedName. It has one integer id, nine text fields about the
 * doctor and clinic, and fifteen boolean flags, each telling whether the clinic offers one
 * service. It contains only accessors and toString, with no logic that ties fields together.
 * Unlike the quiz models, it does not implement Parcelable.
 */
package com.zenveren.mayonline.myan.app.models.doctor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenveren.mayonline.myan.app.helper.Pageable;

public class PsiDoctorDetailModel implements Pageable{

    /**
     * Bound to the same JSON key as the id in PsiDoctorModel, so an id taken from a short list
     * entry can be matched against this full record.
     */
    @Expose
    @SerializedName("PSIDoctorId")
    private int psiDoctorId;

    /**
     * Text fields keep whatever Gson reads. A key that is missing from the JSON leaves the field
     * null.
     */
    @Expose
    @SerializedName("Title")
    private String title;

    @Expose
    @SerializedName("DoctorName")
    private String doctorName;

    /**
     * The Java name is spelled differently from the key "MainSpecialty". Gson maps by the
     * annotation, so the field can be renamed as long as the annotation stays. Its accessors are
     * getMainSpeciality and setMainSpeciality, while PsiDoctorModel uses getMainSpecialty.
     */
    @Expose
    @SerializedName("MainSpecialty")
    private String mainSpeciality;

    @Expose
    @SerializedName("ClinicAddress")
    private String clinicAddress;

    @Expose
    @SerializedName("ClinicName")
    private String clinicName;

    /**
     * Contact details are plain strings with no format check, so an empty, null or malformed value
     * is stored exactly as received.
     */
    @Expose
    @SerializedName("ClinicEmail")
    private String clinicEmail;

    @Expose
    @SerializedName("ClinicPhonePublic")
    private String clinicPhonePublic;

    /**
     * Location is split into township and state/division strings. Nothing in this class combines
     * them with clinicAddress.
     */
    @Expose
    @SerializedName("Township")
    private String township;

    @Expose
    @SerializedName("StateDivision")
    private String stateDivision;

    /**
     * Each service flag is a primitive boolean, so a key missing from the JSON leaves it false. An
     * absent key therefore cannot be told apart from an explicit false.
     */
    @Expose
    @SerializedName("AntenatalCareService")
    private boolean antenatalCareService;

    @Expose
    @SerializedName("DeliveryService")
    private boolean deliveryService;

    @Expose
    @SerializedName("PostnatalCareService")
    private boolean postnatalCareService;

    @Expose
    @SerializedName("ImmunizationsService")
    private boolean immunizationsService;

    @Expose
    @SerializedName("ChildhoodDiseasesService")
    private boolean childhoodDiseasesService;

    @Expose
    @SerializedName("MalariaService")
    private boolean malariaService;

    /**
     * The Java names lowercase the acronyms in the keys. For example, "HIVTestingService" maps to
     * hivTestingService, and its getter is isHivTestingService.
     */
    @Expose
    @SerializedName("HIVTestingService")
    private boolean hivTestingService;

    @Expose
    @SerializedName("CervicalCancerScreeningService")
    private boolean cervicalCancerScreeningService;

    @Expose
    @SerializedName("FamilyPlanningService")
    private boolean familyPlanningService;

    @Expose
    @SerializedName("STITreatmentService")
    private boolean stiTreatmentService;

    @Expose
    @SerializedName("TuberculosisService")
    private boolean tuberculosisService;

    @Expose
    @SerializedName("DiabetesService")
    private boolean diabetesService;

    @Expose
    @SerializedName("HypertensionService")
    private boolean hypertensionService;

    @Expose
    @SerializedName("TraumaInjuriesService")
    private boolean traumaInjuriesService;

    @Expose
    @SerializedName("LaboratoryService")
    private boolean laboratoryService;

    /**
     * Gson reads and writes the fields directly by reflection, not through these accessors.
     * Renaming a getter or setter therefore does not change the JSON mapping.
     */
    public int getPsiDoctorId() {
        return psiDoctorId;
    }

    /**
     * Setters store values as given, with no validation; the id has no check for zero or negative
     * values.
     */
    public void setPsiDoctorId(int psiDoctorId) {
        this.psiDoctorId = psiDoctorId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getMainSpeciality() {
        return mainSpeciality;
    }

    public void setMainSpeciality(String mainSpeciality) {
        this.mainSpeciality = mainSpeciality;
    }

    public String getClinicAddress() {
        return clinicAddress;
    }

    public void setClinicAddress(String clinicAddress) {
        this.clinicAddress = clinicAddress;
    }

    public String getClinicName() {
        return clinicName;
    }

    public void setClinicName(String clinicName) {
        this.clinicName = clinicName;
    }

    public String getClinicEmail() {
        return clinicEmail;
    }

    public void setClinicEmail(String clinicEmail) {
        this.clinicEmail = clinicEmail;
    }

    public String getClinicPhonePublic() {
        return clinicPhonePublic;
    }

    public void setClinicPhonePublic(String clinicPhonePublic) {
        this.clinicPhonePublic = clinicPhonePublic;
    }

    public String getTownship() {
        return township;
    }

    public void setTownship(String township) {
        this.township = township;
    }

    public String getStateDivision() {
        return stateDivision;
    }

    public void setStateDivision(String stateDivision) {
        this.stateDivision = stateDivision;
    }

    /**
     * Boolean getters use the "is" prefix, following the JavaBeans convention for boolean
     * properties.
     */
    public boolean isAntenatalCareService() {
        return antenatalCareService;
    }

    public void setAntenatalCareService(boolean antenatalCareService) {
        this.antenatalCareService = antenatalCareService;
    }

    public boolean isDeliveryService() {
        return deliveryService;
    }

    public void setDeliveryService(boolean deliveryService) {
        this.deliveryService = deliveryService;
    }

    public boolean isPostnatalCareService() {
        return postnatalCareService;
    }

    public void setPostnatalCareService(boolean postnatalCareService) {
        this.postnatalCareService = postnatalCareService;
    }

    public boolean isImmunizationsService() {
        return immunizationsService;
    }

    public void setImmunizationsService(boolean immunizationsService) {
        this.immunizationsService = immunizationsService;
    }

    public boolean isChildhoodDiseasesService() {
        return childhoodDiseasesService;
    }

    public void setChildhoodDiseasesService(boolean childhoodDiseasesService) {
        this.childhoodDiseasesService = childhoodDiseasesService;
    }

    public boolean isMalariaService() {
        return malariaService;
    }

    public void setMalariaService(boolean malariaService) {
        this.malariaService = malariaService;
    }

    public boolean isHivTestingService() {
        return hivTestingService;
    }

    public void setHivTestingService(boolean hivTestingService) {
        this.hivTestingService = hivTestingService;
    }

    public boolean isCervicalCancerScreeningService() {
        return cervicalCancerScreeningService;
    }

    public void setCervicalCancerScreeningService(boolean cervicalCancerScreeningService) {
        this.cervicalCancerScreeningService = cervicalCancerScreeningService;
    }

    public boolean isFamilyPlanningService() {
        return familyPlanningService;
    }

    public void setFamilyPlanningService(boolean familyPlanningService) {
        this.familyPlanningService = familyPlanningService;
    }

    public boolean isStiTreatmentService() {
        return stiTreatmentService;
    }

    public void setStiTreatmentService(boolean stiTreatmentService) {
        this.stiTreatmentService = stiTreatmentService;
    }

    public boolean isTuberculosisService() {
        return tuberculosisService;
    }

    public void setTuberculosisService(boolean tuberculosisService) {
        this.tuberculosisService = tuberculosisService;
    }

    public boolean isDiabetesService() {
        return diabetesService;
    }

    public void setDiabetesService(boolean diabetesService) {
        this.diabetesService = diabetesService;
    }

    public boolean isHypertensionService() {
        return hypertensionService;
    }

    public void setHypertensionService(boolean hypertensionService) {
        this.hypertensionService = hypertensionService;
    }

    public boolean isTraumaInjuriesService() {
        return traumaInjuriesService;
    }

    public void setTraumaInjuriesService(boolean traumaInjuriesService) {
        this.traumaInjuriesService = traumaInjuriesService;
    }

    public boolean isLaboratoryService() {
        return laboratoryService;
    }

    public void setLaboratoryService(boolean laboratoryService) {
        this.laboratoryService = laboratoryService;
    }

    @Override
    public String toString() {
        // Renders every field in declaration order. A null string shows as 'null' inside quotes,
        // and each of the fifteen flags prints as true or false, which gives a long but complete
        // line for logging.
        return "PsiDoctorDetailModel{" +
                "psiDoctorId=" + psiDoctorId +
                ", title='" + title + '\'' +
                ", doctorName='" + doctorName + '\'' +
                ", mainSpeciality='" + mainSpeciality + '\'' +
                ", clinicAddress='" + clinicAddress + '\'' +
                ", clinicName='" + clinicName + '\'' +
                ", clinicEmail='" + clinicEmail + '\'' +
                ", clinicPhonePublic='" + clinicPhonePublic + '\'' +
                ", township='" + township + '\'' +
                ", stateDivision='" + stateDivision + '\'' +
                ", antenatalCareService=" + antenatalCareService +
                ", deliveryService=" + deliveryService +
                ", postnatalCareService=" + postnatalCareService +
                ", immunizationsService=" + immunizationsService +
                ", childhoodDiseasesService=" + childhoodDiseasesService +
                ", malariaService=" + malariaService +
                ", hivTestingService=" + hivTestingService +
                ", cervicalCancerScreeningService=" + cervicalCancerScreeningService +
                ", familyPlanningService=" + familyPlanningService +
                ", stiTreatmentService=" + stiTreatmentService +
                ", tuberculosisService=" + tuberculosisService +
                ", diabetesService=" + diabetesService +
                ", hypertensionService=" + hypertensionService +
                ", traumaInjuriesService=" + traumaInjuriesService +
                ", laboratoryService=" + laboratoryService +
                '}';
    }
}

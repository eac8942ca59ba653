/*
 * Turns a logical service name into a new instance of its IDirect implementation, using
 * reflection. A static table, filled once during class initialization, maps each name to a fully
 * qualified class name. getDirectInterface looks up the name, loads and instantiates the class,
 * and records the loaded class in a second map. Any failure in lookup or instantiation is logged
 * and rethrown unchecked, so callers get a RuntimeException rather than null. Classes are loaded
 * only on request, so an entry whose class cannot be found fails at call time, not at startup.
 */
package common.direct;

import com.engiweb.toolkit.common.Log;

import java.util.HashMap;

public class DirectFactory {
public static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor\n" + "5725-T18\n" + "(C)Copyright Sample Vendor 2014-2016.\n" + "US Government Users Restricted Rights - Use, duplication or\n" + "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";    
    /**
     * Receives the class from each successful lookup, keyed by the requested name; a later lookup
     * of the same name overwrites the entry with the same class.
     */
    private static HashMap<String, Class<IDirect>> cache = new HashMap<String, Class<IDirect>>();
    
    /**
     * Returns a new object on every call, loaded with Class.forName and built by newInstance
     * through the no-argument constructor. For an unknown name the table yields null, and
     * Class.forName then throws NullPointerException; a class that does not implement IDirect
     * causes ClassCastException. Both cases end in the catch below. The method is synchronized on
     * the class, so lookups and cache writes from different threads do not interleave.
     */
    public synchronized static IDirect getDirectInterface(String interfaceName) {        
        IDirect direct = null;
        try {
            Class directClass = Class.forName(HM.get(interfaceName));            
            direct = (IDirect) directClass.newInstance();
            cache.put(interfaceName, directClass);
            return direct;
        } catch(Exception e) {
            // Logs with null user and application, then wraps the exception so the original
            // remains available as the cause.
            Log.getLog(null, null).error("Unable to find interface " + interfaceName, e);
            throw new RuntimeException(e);
        }
    }
    
    /**
     * Returns the full class name from the table, for example
     * com.engiweb.job.backend.business.direct.JobDirect for job.JobEJB, or null for an unknown
     * name.
     */
    static String getDirectPackage(String interfaceName) {
        return HM.get(interfaceName);
    }    

    /**
     * Static initializers run in textual order, so this map exists before the block below fills
     * it.
     */
    private static HashMap<String, String> HM = new HashMap<String, String>();
    static {
        // Keys are case-sensitive and must match the requested name exactly. Most follow the form
        // module.NameEJB, but some, such as challengeService or changelog, are plain names. Each
        // key appears once; a repeated key would keep only its last value.
        HM.put("profilemanager.AccountEJB", "com.engiweb.profilemanager.backend.business.direct.AccountDirect");
        HM.put("profilemanager.AccountTypeEJB", "com.engiweb.profilemanager.backend.business.direct.AccountTypeDirect");
        HM.put("profilemanager.UserPreferenceEJB", "com.engiweb.profilemanager.backend.business.direct.UserPreferenceDirect");
        HM.put("profilemanager.EntityDeletedPreferenceEJB", "com.engiweb.profilemanager.backend.business.direct.EntityDeletedPreferenceDirect");
        
        // The administrative prefix selects ApplicationAdminDirect, separate from the plain
        // profilemanager.ApplicationEJB entry.
        HM.put("profilemanager.administrative.ApplicationAdmEJB", "com.engiweb.profilemanager.backend.business.direct.ApplicationAdminDirect");
        HM.put("profilemanager.ApplicationEJB", "com.engiweb.profilemanager.backend.business.direct.ApplicationDirect");
        
        // Resolves the profilemanager configuration service, not the ConfigurationEJB bean in this
        // document, whose bean name is configuration.DefaultEJB and which has no entry here.
        HM.put("profilemanager.ConfigurationEJB", "com.engiweb.profilemanager.backend.business.direct.ConfigurationDirect");
        
        HM.put("profilemanager.administrative.EntitlementAdmEJB", "com.engiweb.profilemanager.backend.business.direct.EntitlementAdminDirect");
        HM.put("profilemanager.EntitlementEJB", "com.engiweb.profilemanager.backend.business.direct.EntitlementDirect");
        HM.put("profilemanager.EntitlementI18nEJB", "com.engiweb.profilemanager.backend.business.direct.EntitlementI18nDirect");
        HM.put("profilemanager.ExternalErcEJB", "com.engiweb.profilemanager.backend.business.direct.ExternalErcDirect");

        HM.put("profilemanager.HistoryEJB", "com.engiweb.profilemanager.backend.business.direct.HistoryDirect");
        HM.put("profilemanager.LogDownloadEJB", "com.engiweb.profilemanager.backend.business.direct.LogDownloadDirect");
        HM.put("profilemanager.OrgUnitEJB", "com.engiweb.profilemanager.backend.business.direct.OrgUnitDirect");
        HM.put("profilemanager.PropertyKeyEJB", "com.engiweb.profilemanager.backend.business.direct.PropertyKeyDirect");
        HM.put("profilemanager.PwdCfgEJB", "com.engiweb.profilemanager.backend.business.direct.PwdCfgDirect");
        HM.put("profilemanager.PwdSyncCfgEJB", "com.engiweb.profilemanager.backend.business.direct.PwdSyncCfgDirect");
        HM.put("profilemanager.ResourceEJB", "com.engiweb.profilemanager.backend.business.direct.ResourceDirect");
        HM.put("profilemanager.RightsEJB", "com.engiweb.profilemanager.backend.business.direct.RightsDirect");
        HM.put("profilemanager.ScopeEJB", "com.engiweb.profilemanager.backend.business.direct.ScopeDirect");
        // Key and class name differ here: SecurityApiEJB resolves to SecApiDirect.
        HM.put("profilemanager.SecurityApiEJB", "com.engiweb.profilemanager.backend.business.direct.SecApiDirect");
        HM.put("profilemanager.TargetEJB", "com.engiweb.profilemanager.backend.business.direct.TargetDirect");
        HM.put("profilemanager.UmeEJB", "com.engiweb.profilemanager.backend.business.direct.UmeDirect");
        HM.put("profilemanager.UserEJB", "com.engiweb.profilemanager.backend.business.direct.UserDirect");
        HM.put("profilemanager.UserTypeEJB", "com.engiweb.profilemanager.backend.business.direct.UserTypeDirect");
 	HM.put("profilemanager.HierarchyEJB", "com.engiweb.profilemanager.backend.business.direct.HierarchyDirect");
 	HM.put("profilemanager.GroupEJB", "com.engiweb.profilemanager.backend.business.direct.GroupDirect");

        //Role mining
        HM.put("rolemining.uploadRoleDirect", "com.engiweb.rolemining.backend.business.direct.UploadRoleDirect");
        
 	    //RPD
      HM.put("rpd.AnalysisEJB", "com.engiweb.rpd.backend.business.direct.AnalysisDirect");
      // The rpd entries reuse short names that also appear under profilemanager, such as
      // EntitlementEJB, UserEJB and GroupEJB; the module prefix keeps the keys distinct, and the
      // classes sit in the rpd package.
      HM.put("rpd.CheckRiskEJB", "com.engiweb.rpd.backend.business.direct.CheckRiskDirect");
      HM.put("rpd.CompareEnvironmentEJB", "com.engiweb.rpd.backend.business.direct.CompareEnvironmentDirect");
      HM.put("rpd.DomainEJB", "com.engiweb.rpd.backend.business.direct.DomainDirect");
      HM.put("rpd.EntitlementEJB", "com.engiweb.rpd.backend.business.direct.EntitlementDirect");
      HM.put("rpd.EnvironmentEJB", "com.engiweb.rpd.backend.business.direct.EnvironmentDirect");
      HM.put("rpd.IncompEJB", "com.engiweb.rpd.backend.business.direct.IncompDirect");
      HM.put("rpd.ProfileGroupEJB", "com.engiweb.rpd.backend.business.direct.ProfileGroupDirect");
      HM.put("rpd.RemediationEJB", "com.engiweb.rpd.backend.business.direct.RemediationDirect");
      HM.put("rpd.RiskEJB", "com.engiweb.rpd.backend.business.direct.RiskDirect");
      HM.put("rpd.RiskTypeEJB", "com.engiweb.rpd.backend.business.direct.RiskTypeDirect");
      HM.put("rpd.TaskEJB", "com.engiweb.rpd.backend.business.direct.TaskDirect");
      HM.put("rpd.TaskIncompEJB", "com.engiweb.rpd.backend.business.direct.TaskIncompDirect");
      HM.put("rpd.UserEJB", "com.engiweb.rpd.backend.business.direct.UserDirect");
      HM.put("rpd.GroupEJB", "com.engiweb.rpd.backend.business.direct.GroupDirect");

      // The only entry with the job prefix.
      HM.put("job.JobEJB", "com.engiweb.job.backend.business.direct.JobDirect");


        // AP
        HM.put("accessprovisioning.RequestEJB", "com.norterix.ap.backend.business.direct.RequestDirect");
        // This AP group and the PD group below both use the accessprovisioning prefix but resolve
        // to classes in two different packages.
        HM.put("accessprovisioning.AuthorizationEJB", "com.norterix.ap.backend.business.direct.AuthorizationDirect");
        HM.put("accessprovisioning.InfoEJB", "com.norterix.ap.backend.business.direct.InfoDirect");
        HM.put("accessprovisioning.GraphicEJB", "com.norterix.ap.backend.business.direct.GraphicDirect");
        // The key says StatisticsRequest while the class is StatisticRequestDirect.
        HM.put("accessprovisioning.StatisticsRequestEJB", "com.norterix.ap.backend.business.direct.StatisticRequestDirect");
        HM.put("accessprovisioning.WebDashboardEJB", "com.norterix.ap.backend.business.direct.WebDashboardDirect");
        HM.put("accessprovisioning.SwimApplicationEJB", "com.norterix.ap.backend.business.direct.SwimApplicationDirect");
        HM.put("accessprovisioning.SwimEntitlementEJB", "com.norterix.ap.backend.business.direct.SwimEntitlementDirect");
        HM.put("accessprovisioning.SwimUserEJB", "com.norterix.ap.backend.business.direct.SwimUserDirect");
        // PD
        HM.put("accessprovisioning.ActivityDesignerEJB", "com.norterix.pd.backend.business.direct.ActivityDirect");
        HM.put("accessprovisioning.ContractEJB", "com.norterix.pd.backend.business.direct.ContractConfigDirect");
        // This key starts with a lowercase l, so a lookup for accessprovisioning.LayoutEJB finds
        // nothing.
        HM.put("accessprovisioning.layoutEJB", "com.norterix.pd.backend.business.direct.LayoutConfigDirect");
        HM.put("accessprovisioning.MenuDesignerEJB", "com.norterix.pd.backend.business.direct.MenuDirect");
        HM.put("accessprovisioning.MessageDesignerEJB", "com.norterix.pd.backend.business.direct.MessageDirect");
        HM.put("accessprovisioning.ProcessDesignerEJB", "com.norterix.pd.backend.business.direct.ProcessDesignerDirect");
        HM.put("accessprovisioning.StatisticsEJB", "com.norterix.pd.backend.business.direct.StatisticsDirect");
        HM.put("accessprovisioning.SystemConfigEJB", "com.norterix.pd.backend.business.direct.SystemConfigDirect");
 
 
        //Certification
        HM.put("certification.AccountReviewEJB", "com.norterix.certification.backend.business.direct.AccountReviewDirect");
        // certification.WebDashboardEJB and accessprovisioning.WebDashboardEJB are separate keys
        // that resolve to separate classes.
        HM.put("certification.AttestationEJB", "com.norterix.certification.backend.business.direct.AttestationDirect");
        HM.put("certification.EntitlementReviewEJB", "com.norterix.certification.backend.business.direct.EntitlementReviewDirect");
        HM.put("certification.OrgUnitReviewEJB", "com.norterix.certification.backend.business.direct.OrgUnitReviewDirect");
        HM.put("certification.PersonRemediationReviewEJB", "com.norterix.certification.backend.business.direct.PersonRemediationReviewDirect");
        HM.put("certification.PersonReviewEJB", "com.norterix.certification.backend.business.direct.PersonReviewDirect");
        HM.put("certification.TemplateEJB", "com.norterix.certification.backend.business.direct.TemplateDirect");
        HM.put("certification.WebDashboardEJB", "com.norterix.certification.backend.business.direct.WebDashboardDirect");
        // role mining
        HM.put("rolemining.AnalyticsEJB", "com.norterix.rolemining.backend.direct.AnalyticsDirect");
        // easy onboarding
        HM.put("easyonboarding.ApplicationEJB", "com.engiweb.easyonboarding.business.direct.EasyOnBoardingDirect");
        // emanager
        HM.put("emanager.EventInEJB", "com.engiweb.emanager.backend.business.direct.EventInDirect");
        HM.put("emanager.EventInternalEJB", "com.engiweb.emanager.backend.business.direct.EventInternalDirect");
        HM.put("emanager.EventOutEJB", "com.engiweb.emanager.backend.business.direct.EventOutDirect");
        HM.put("emanager.EventTargetEJB", "com.engiweb.emanager.backend.business.direct.EventTargetDirect");
        // profilemanager 
        HM.put("profilemanager.ExternalRoleEJB", "com.engiweb.profilemanager.backend.business.direct.ExternalRoleDirect");
        // passwordservice
        HM.put("challengeService", "com.ibm.passwordservice.backend.business.direct.ChallengeDirect");
	// The password service keys have no module prefix and no EJB suffix, so callers must pass
	// these exact plain names.
	HM.put("passwordServiceAdmin", "com.ibm.passwordservice.backend.business.direct.AdminPasswordServiceDirect");
	HM.put("passwordServiceUserCfg", "com.ibm.passwordservice.backend.business.direct.UserCfgPasswordServiceDirect");
        // localizationservice
        HM.put("localizationService", "com.ibm.localizationservice.backend.business.direct.LocalizationServiceDirect");
	// mapping rights
	HM.put("mappingService", "com.ibm.igi.mapping.backend.business.direct.AttributePermMappingDirect");
	HM.put("targetSchemaService", "com.ibm.igi.targetschema.backend.business.direct.TargetSchemaDirect");
        // changelog and externalMapping resolve into the profilemanager package even though their
        // keys have no prefix.
        HM.put("changelog", "com.engiweb.profilemanager.backend.business.direct.ChangeLogDirect");
        HM.put("externalMapping", "com.engiweb.profilemanager.backend.business.direct.ExternalMappingDirect");
	
    }
}

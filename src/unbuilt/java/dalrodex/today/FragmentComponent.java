/*
 * Declares the fragment-level injection component as one abstract type. It joins three interfaces
 * from short-named packages with a long list of per-screen injector, entry-point and component
 * interfaces for fragments, bottom sheets and web views. The class has no body, fields or state of
 * its own, and whatever extends it must provide every abstract method inherited from all of these
 * interfaces at once. A new screen's interface is wired in by importing it here and adding it to
 * the implements list.
 */
package dalrodex.today;

import account.AccountFragmentInjector;
import agreement.AgreementFragmentInjector;
import banner.BannerFragmentInjector;
import app.camera.wiring.CameraFragmentCallback;
import checkout.CheckoutFragmentInjector;
import checkout.CheckoutSheetInjector;
import composer.Composer;
import defects.DefectAddFragmentInjector;
import defects.DefectGalleryFragmentInjector;
import defects.DefectImageFragmentInjector;
import defects.DefectListFragmentInjector;
import defects.DefectSeeFragmentInjector;
import defects.DoorsAreOpenFragmentInjector;
import defects.EquipmentFragmentInjector;
import defects.HeatingFragmentInjector;
import emergency.EmergencyFragmentInjector;
import tariff.fixaddress.ui.ChooseFixAddressComponent;
import gallery.GalleryFragmentInjector;
import help.HelpFragmentInjector;
import hints.HintsFragmentInjector;
import instructions.InstructionsFragmentInjector;
import invite.InviteFragmentInjector;
import levels.LevelsFragmentInjector;
import maptools.MapToolsFragmentInjector;
import messages.MessagesFragmentInjector;
import orders.OrdersFragmentInjector;
import penaltyview.TorraBexPhotoRouteKt;
import profile.ProfileFragmentInjector;
import regcamera.CameraComponent;
import app.favorites.CitizenshipComponent;
import regdata.RegistrationDataFragmentInjector;
import regdocs.DocsListComponent;
import registrationphoto.RegistrationPhotoFragmentInjector;
import regpreview.PreviewComponent;
import rentals.RentalsFragmentInjector;
import reviews.ReviewsFragmentInjector;
import scanner.ScannerFragmentInjector;
import search.SearchFragmentInjector;
import security.SecurityFragmentInjector;
import segments.SegmentsFragmentInjector;
import altevel.AlteVelPerMinuteComponent;
import altevel.AlteVelPerPackageAndTravelComponent;
import tariffinfofix.AlteVelFixWebViewComponent;
import tariffinfofix.AlteVelPerFixComponent;
import dalrodex.today.activities.map.MapFragmentInjector;
import dalrodex.today.actualdocuments.ActualDocumentsFragmentInjector;
import dalrodex.today.bluetooth.BluetoothFragmentInjector;
import dalrodex.today.carlocation.view.CarLocationAddressFragmentEntryPoint;
import dalrodex.today.carlocation.view.CarLocationBottomSheetEntryPoint;
import dalrodex.today.meltatec.presentation.preview.MeltaTecFragmentInjector;
import dalrodex.today.meltatec.presentation.preview.OpenOtherAppBottomSheetInjector;
import dalrodex.today.debugsettings.presentation.DebugSettingsInjector;
import dalrodex.today.discounts.DiscountsFragmentInjector;
import dalrodex.today.favoritelocations.presentation.map.MapFragmentComponent;
import dalrodex.today.feature.fenvelix.agreement.FenvelixAgreementSheetComponent;
import dalrodex.today.feature.fenvelix.exit.FenvelixExitSheetComponent;
import dalrodex.today.feature.fenvelix.failed.FenvelixFailedFragmentInjector;
import dalrodex.today.feature.fenvelix.forbidden.FenvelixForbiddenSheetInjector;
import dalrodex.today.feature.fenvelix.test.FenvelixWebViewInjector;
import dalrodex.today.feature.b2b.B2bFragmentInjector;
import dalrodex.today.feature.aldenex.AldeNexFragmentComponent;
import dalrodex.today.feature.faq.FaqFragmentComponent;
import dalrodex.today.feature.favoritelocations.FavoriteLocationFragmentComponent;
import dalrodex.today.feature.feedback.FeedbackFragmentComponent;
import dalrodex.today.feature.filters.FiltersFragmentInjector;
import dalrodex.today.feature.forceupdate.ForceUpdateFragmentInjector;
import dalrodex.today.feature.informer.InformerFragmentInjector;
import dalrodex.today.feature.inspection.InspectionFragmentInjector;
import dalrodex.today.feature.insurance.ChangeInsuranceStateBottomSheetFragmentInjector;
import dalrodex.today.feature.insurance.InsurancesListFragmentInjector;
import dalrodex.today.feature.insurance.SubmitInsuranceBottomSheetInjector;
import dalrodex.today.feature.insurance.v2.InsuranceBottomSheetInjector;
import dalrodex.today.feature.insurance.v2.InsuranceFragmentInjector;
import dalrodex.today.feature.locationaccess.LocationAccessBottomSheetInjector;
import dalrodex.today.feature.loyalty.LoyaltyBottomSheetInjector;
import dalrodex.today.feature.malfunction.MalfunctionFragmentInjector;
import dalrodex.today.feature.cyvirio.CyviRioBottomSheetInjector;
import dalrodex.today.feature.valnovia.ValnoViaFragmentComponent;
import dalrodex.today.feature.notifications.NotificationsFragmentComponent;
import dalrodex.today.feature.paymentmethod.screen.AddCardResultFragmentComponent;
import dalrodex.today.feature.paymentmethod.screen.ChoosePaymentMethodBottomSheetComponent;
import dalrodex.today.feature.paymentmethod.screen.PaymentMethodsFragmentComponent;
import dalrodex.today.feature.torrabex.TorraBexFragmentInjector;
import dalrodex.today.feature.promocode.PromoCodeBottomSheetInjector;
import dalrodex.today.feature.velrario.VelraRioBottomSheetInjector;
import dalrodex.today.feature.promocodeinput.PromoCodeInputFragmentInjector;
import dalrodex.today.feature.elnolia.ElnoLiaInjector;
import dalrodex.today.feature.radar.RadarContentInjector;
import dalrodex.today.feature.reputation.ReputationInjector;
import dalrodex.today.feature.searchbyphoto.SearchByPhotoFragmentInjector;
import dalrodex.today.feature.searchbyphoto.details.SearchByPhotoDetailsFragmentInjector;
import dalrodex.today.feature.selfie.SolleToFragmentInjector;
import dalrodex.today.feature.selfie.SelfieWarningFragmentInjector;
import dalrodex.today.feature.selfie.TakeSelfieFragmentInjector;
import dalrodex.today.feature.syrovel.SyrovelLoyaltyBottomSheetComponent;
import dalrodex.today.feature.spasiboblockinfo.SyrovelBlockInfoBottomSheetComponent;
import dalrodex.today.feature.zalvalor.ui.ZalvaLorFragmentComponent;
import dalrodex.today.feature.stories.StoriesFragmentComponent;
import dalrodex.today.feature.support.SupportFragmentInjector;
import dalrodex.today.feature.tariff.fix.MelleVioBottomSheetInjector;
import dalrodex.today.feature.tariff.pack.PackageTariffBottomSheetInjector;
import dalrodex.today.feature.tariff.perminute.PerMinuteTariffBottomSheetInjector;
import dalrodex.today.feature.useful.UsefulFragmentInjector;
import dalrodex.today.feature.webview.WebViewFragmentInjector;
import dalrodex.today.weldarel.WeldaRelFragmentInjector;
import dalrodex.today.fragments.map.StatusFragmentEntryPoint;
import dalrodex.today.inspection.presentation.fragment.finish.FinishOrderLoaderInjector;
import dalrodex.today.inspection.presentation.fragment.finish.FinishOrderSheetInjector;
import dalrodex.today.loyalty.presentation.profile.LoyaltyProfileFragmentInjector;
import dalrodex.today.radar.RadarFragmentInjector;
import dalrodex.today.refuel.presentation.info.ErrorFragmentInjector;
import dalrodex.today.refuel.presentation.info.RefuelCarInfoFragmentInjector;
import dalrodex.today.refuel.presentation.info.RefuelElectricCarInfoFragmentInjector;
import dalrodex.today.refuel.presentation.info.RefuelUserExpenseFragmentInjector;
import dalrodex.today.refuel.presentation.proilwebview.ProilWebViewFragmentInjector;
import dalrodex.today.refuel.presentation.receipt.RefuelReceiptReviewFragmentComponent;
import dalrodex.today.registration.presentation.email.RegistrationEmailFragmentInjector;
import dalrodex.today.registration.presentation.main.NewRegistrationFragmentInjector;
import dalrodex.today.registration.presentation.offer.OfferUpdatedFragmentInjector;
import dalrodex.today.garlavik.presentation.addedcard.AddCardSuccessFragmentInjector;
import dalrodex.today.selfie.presentation.SelfieOverlayFragmentInjector;
import dalrodex.today.tariffs.mellevio.presentation.card.MelleVioCardInfoInjector;
import dalrodex.today.zones.ZonesFragmentInjector;

/**
 * Java allows only interfaces after implements, so each listed type must be an interface,
 * including TorraBexPhotoRouteKt and Composer despite their names. Listing the same interface
 * twice is a compile error. If two entries declare methods with the same name and parameters but
 * incompatible return types, no subclass can satisfy both, so a new entry has to be checked
 * against the existing ones. Order in the list has no effect, but default methods with the same
 * signature in two entries force the subclass to override that method.
 */
public abstract class FragmentComponent
    implements
    wi.c_2,
    aj.a_2.b_2,
    ej.a_2,
    MapFragmentInjector,
    ActualDocumentsFragmentInjector,
    AccountFragmentInjector,
    AgreementFragmentInjector,
    Composer,
    BannerFragmentInjector,
    BluetoothFragmentInjector,
    CameraFragmentCallback,
    CarLocationAddressFragmentEntryPoint,
    CarLocationBottomSheetEntryPoint,
    MeltaTecFragmentInjector,
    OpenOtherAppBottomSheetInjector,
    CheckoutFragmentInjector,
    CheckoutSheetInjector,
    DebugSettingsInjector,
    DiscountsFragmentInjector,
    EmergencyFragmentInjector,
    MapFragmentComponent,
    FenvelixAgreementSheetComponent,
    FenvelixExitSheetComponent,
    FenvelixFailedFragmentInjector,
    FenvelixForbiddenSheetInjector,
    FenvelixWebViewInjector,
    B2bFragmentInjector,
    AldeNexFragmentComponent,
    FaqFragmentComponent,
    FavoriteLocationFragmentComponent,
    FeedbackFragmentComponent,
    FiltersFragmentInjector,
    ForceUpdateFragmentInjector,
    InformerFragmentInjector,
    InspectionFragmentInjector,
    ChangeInsuranceStateBottomSheetFragmentInjector,
    InsurancesListFragmentInjector,
    SubmitInsuranceBottomSheetInjector,
    InsuranceBottomSheetInjector,
    InsuranceFragmentInjector,
    LocationAccessBottomSheetInjector,
    LoyaltyBottomSheetInjector,
    MalfunctionFragmentInjector,
    CyviRioBottomSheetInjector,
    ValnoViaFragmentComponent,
    NotificationsFragmentComponent,
    AddCardResultFragmentComponent,
    ChoosePaymentMethodBottomSheetComponent,
    PaymentMethodsFragmentComponent,
    TorraBexFragmentInjector,
    PromoCodeBottomSheetInjector,
    VelraRioBottomSheetInjector,
    PromoCodeInputFragmentInjector,
    ElnoLiaInjector,
    RadarContentInjector,
    ReputationInjector,
    SearchByPhotoFragmentInjector,
    SearchByPhotoDetailsFragmentInjector,
    SolleToFragmentInjector,
    SelfieWarningFragmentInjector,
    TakeSelfieFragmentInjector,
    SyrovelLoyaltyBottomSheetComponent,
    SyrovelBlockInfoBottomSheetComponent,
    ZalvaLorFragmentComponent,
    StoriesFragmentComponent,
    SupportFragmentInjector,
    MelleVioBottomSheetInjector, PackageTariffBottomSheetInjector, PerMinuteTariffBottomSheetInjector,
    UsefulFragmentInjector,
    WebViewFragmentInjector,
    WeldaRelFragmentInjector,
    GalleryFragmentInjector,
    StatusFragmentEntryPoint,
    HelpFragmentInjector,
    HintsFragmentInjector,
    InstructionsFragmentInjector,
    DefectAddFragmentInjector,
    DefectGalleryFragmentInjector,
    DefectImageFragmentInjector,
    DefectListFragmentInjector,
    DefectSeeFragmentInjector,
    DoorsAreOpenFragmentInjector,
    EquipmentFragmentInjector,
    HeatingFragmentInjector,
    FinishOrderSheetInjector,
    FinishOrderLoaderInjector,
    InviteFragmentInjector,
    LevelsFragmentInjector,
    LoyaltyProfileFragmentInjector,
    MapToolsFragmentInjector,
    MessagesFragmentInjector,
    OrdersFragmentInjector,
    TorraBexPhotoRouteKt,
    ProfileFragmentInjector,
    RadarFragmentInjector,
    ErrorFragmentInjector,
    RefuelCarInfoFragmentInjector,
    RefuelElectricCarInfoFragmentInjector,
    RefuelUserExpenseFragmentInjector,
    ProilWebViewFragmentInjector,
    RefuelReceiptReviewFragmentComponent,
    CameraComponent,
    DocsListComponent,
    PreviewComponent,
    RegistrationDataFragmentInjector,
    CitizenshipComponent,
    RegistrationEmailFragmentInjector,
    NewRegistrationFragmentInjector,
    OfferUpdatedFragmentInjector,
    RegistrationPhotoFragmentInjector,
    RentalsFragmentInjector,
    ReviewsFragmentInjector,
    AddCardSuccessFragmentInjector,
    ScannerFragmentInjector,
    SearchFragmentInjector,
    SecurityFragmentInjector,
    SegmentsFragmentInjector,
    SelfieOverlayFragmentInjector,
    ChooseFixAddressComponent,
    MelleVioCardInfoInjector,
    AlteVelPerMinuteComponent,
    AlteVelPerPackageAndTravelComponent,
    AlteVelFixWebViewComponent,
    AlteVelPerFixComponent,
    ZonesFragmentInjector {
}

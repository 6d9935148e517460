// Third-party branches of ActionClickListener2 (not compiled): only SDK code creates these kinds.
// from ActionClickListener2.java: the constructor for kind 10
    public ActionClickListener2(CloseableDialog target) {
        this.type = 10;
        Objects.requireNonNull(target);
        this.target = target;
    }

// from ActionClickListener2.java: kind 5 of onClick (the consent form)
            case 5:
                ScreenHolder obj5 = (ScreenHolder) target;
                RemoveAdsActivity removeAdsActivity2 = (RemoveAdsActivity) obj5.host;
                ConsentFormHandle formError = removeAdsActivity2.consentForm;
                if (formError != null) {
                    formError.show(removeAdsActivity2, new DismissCallback(this, 7));
                    return;
                }
                return;

// from ActionClickListener2.java: kinds 10, 11 and default of onClick
            case 10:
                ((CloseableDialog) target).close(true);
                return;
            case 11:
                ExitController obj8 = (ExitController) target;
                obj8.state = 2;
                obj8.activity.finish();
                return;
            default:
                ((TaskController) target).status.stopRequested = true;
                return;

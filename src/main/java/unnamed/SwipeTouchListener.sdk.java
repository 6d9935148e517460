// SwipeTouchListener.sdk.java: the branch of unnamed.SwipeTouchListener that only third-party code creates (a touch flag of an SDK view); kept out of the build.
// from SwipeTouchListener.java lines 108-118: default branch
            default:
                TouchTarget touchTarget = (TouchTarget) this.target;
                FlagKey flag = FlagKeys.touchDownFlag;
                if ((Boolean) FlagRegistry.instance.flagValues.get(flag) && event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchTarget.touchHolder.downEvent = event;
                }
                touchTarget.clickState.touched = true;
                if (v != null) {
                    v.performClick();
                }
                return false;

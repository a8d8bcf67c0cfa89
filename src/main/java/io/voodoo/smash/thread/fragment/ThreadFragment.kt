/*
 * A fragment that shows one conversation thread with one opponent. It works out which thread to
 * load from its arguments or saved state and asks ThreadViewModel for it. Results are bound into a
 * ViewFlipper: child 1 shows a loaded thread, and child 2 shows a failure when nothing is on
 * screen yet. Older pages are requested when the list reaches its top, and scrollLoadInFlight
 * keeps these requests to one at a time. A finished battle plays a win or lose animation once per
 * battle id, and the ThreadView host is taken in onAttach and cleared in onDetach.
 */
package io.voodoo.smash.thread.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import io.voodoo.smash.presentation.common.view.ErrorView
import io.voodoo.smash.R
import io.voodoo.smash.data.analytics.AnalyticsTracker
import io.voodoo.smash.data.resource.Result
import io.voodoo.smash.model.SmashBattle
import io.voodoo.smash.model.SmashHome
import io.voodoo.smash.model.SmashRound
import io.voodoo.smash.model.SmashThread
import io.voodoo.smash.model.SmashThreadDetail
import io.voodoo.smash.model.SmashUpdatedThread
import io.voodoo.smash.model.User
import io.voodoo.smash.home.BaseFragment
import io.voodoo.smash.presentation.common.extension.setImage
import io.voodoo.smash.presentation.error.showFragmentSnackbar
import io.voodoo.smash.presentation.common.view.LoadingView
import io.voodoo.smash.battle.viewmodel.BattleViewModel
import io.voodoo.smash.battle.viewmodel.HomeViewModel
import io.voodoo.smash.presentation.thread.adapter.ThreadAdapter
import io.voodoo.smash.thread.viewmodel.ThreadViewModel
import io.voodoo.smash.presentation.user.view.PlayerPickerView
import org.koin.androidx.viewmodel.ext.android.viewModel

class ThreadFragment
    : BaseFragment(),
      ThreadAdapter.ThreadInteractor,
      PlayerPickerView.PlayerPickerListener {

  // Each factory puts a different key into arguments, and refreshThread reads all three, using the
  // first id it can find.
  companion object Factory {
    fun newInstance(thread: SmashThread) = ThreadFragment().apply {
      arguments = Bundle().apply {
        putParcelable("threadLightExtra", thread)
      }
    }

    /**
     * hasPlayed is read by onViewCreated and by the error view's click handler to decide whether a
     * refresh carries the "RefreshHomeAfter" tag.
     */
    fun newInstance(opponent: User, hasPlayed: Boolean) = ThreadFragment().apply {
      arguments = Bundle().apply {
        putParcelable("opponentIdExtra", opponent)
        putBoolean("hasPlayedExtra", hasPlayed)
      }
    }

    fun newInstance(threadId: String) = ThreadFragment().apply {
      arguments = Bundle().apply {
        putString("threadIdExtra", threadId)
      }
    }
  }

  private val threadViewModel: ThreadViewModel by viewModel()
  private val battleViewModel: BattleViewModel by viewModel()
  private val homeViewModel: HomeViewModel by viewModel()

  private val progressView = LoadingView()
  private lateinit var threadLayoutManager: LinearLayoutManager
  private lateinit var threadAdapter: ThreadAdapter

  // Holds the last thread detail that arrived through the threads observer. It is saved under
  // "threadKey" and restored in onCreateView, and older pages are added to the front of its
  // messages.
  private var loadedThread: SmashThreadDetail? = null
  // Set once by bindThread from the participants, then passed to the player picker, the host's
  // showMessages and setUser.
  private var opponent: User? = null
  // True from the moment loadPreviousPage sends a request until the messages observer receives a
  // Success or a Failure; this blocks repeat requests while scrolling.
  private var scrollLoadInFlight = false

  private var listener: ThreadView? = null

  // Each getter looks the view up again on every access. requireView throws when there is no view,
  // whereas threadRecyclerView returns null, so posted callbacks can check it after the view is
  // gone.
  private val threadViewFlipper: ViewFlipper get() = requireView().findViewById(R.id.threadViewFlipper)
  private val threadErrorView: ErrorView get() = requireView().findViewById(R.id.threadErrorView)
  private val threadBackButton: View get() = requireView().findViewById(R.id.threadBackButton)
  private val threadPlayerPicker: PlayerPickerView get() = requireView().findViewById(R.id.threadPlayerPicker)
  private val threadMoreButton: View get() = requireView().findViewById(R.id.threadMoreButton)
  private val threadRecyclerView: RecyclerView? get() = view?.findViewById(R.id.threadRecyclerView)
  private val threadLottieAnimation: LottieAnimationView get() = requireView().findViewById(R.id.threadLottieAnimation)
  private val threadLastGamePicture: ImageView get() = requireView().findViewById(R.id.threadLastGamePicture)
  private val threadOpponentName: TextView get() = requireView().findViewById(R.id.threadOpponentName)
  private val threadOpponentPicture: ImageView get() = requireView().findViewById(R.id.threadOpponentPicture)

  override fun onCreateView(inflater: LayoutInflater,
                            container: ViewGroup?,
                            savedInstanceState: Bundle?): View {
    // Restoring here, before onViewCreated runs, makes loadedThread non-null there, so a recreated
    // view rebinds the saved thread instead of fetching it.
    loadedThread = savedInstanceState?.getParcelable("threadKey")
    return inflater.inflate(R.layout.fragment_thread, container, false)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // If neither the parent fragment nor the activity implements ThreadView, listener stays null,
    // and every call on it goes through ?. for that reason.
    listener = parentFragment as? ThreadView ?: activity as? ThreadView ?: return
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // setupViews must run first because the observers and scrollThreadToBottom use the lateinit
    // threadAdapter and threadLayoutManager.
    setupViews()
    observeViewModels()

    /* Bind what we already know */
    bindThread()
    // Only on first creation; a restored ViewFlipper keeps the child it was showing.
    if (savedInstanceState == null) {
      threadViewFlipper.displayedChild = 0
    }

    /* Refresh thread to see what's new */
    if (loadedThread == null) {
      // A missing extra gives false, so the load carries no tag.
      refreshThread(arguments?.getBoolean("hasPlayedExtra") ?: false)
    } else {
      scrollThreadToBottom()
    }
  }

  override fun onRoundClicked(round: SmashRound) {
    // The clicked round is ignored; the host always receives the loaded thread's battle, or null.
    listener?.showThread(loadedThread?.battle)
  }

  // Returns true only for the thread already loaded here, after refreshing it. Any other id, or no
  // loaded thread yet, gives false.
  override fun shouldOpenThread(threadId: String): Boolean {
    if (threadId == loadedThread?.threadId) {
      refreshThread()
      return true
    } else {
      return false
    }
  }

  override fun onLoadMore() {
    val game = loadedThread?.battle?.game
    if (game != null) {
      listener?.showMessages(game, opponent)
      context?.let { AnalyticsTracker.INSTANCE.onRevengeClicked(it, game.title, true) }
    } else {
      showFragmentSnackbar(getString(R.string.smash__technical_error))
    }
  }

  override fun onRemovePlayer() {
  }

  override fun onReportUser() {
  }

  override fun onNewBattle() {
    onSendMessage()
  }

  override fun onGiveUpBattle() {
    // Does nothing without a battle id. The inner it is the context, and the finish is reported
    // with a null score.
    loadedThread?.battle?.battleId?.let {
      battleViewModel.requestBattle(it)
      context?.let {
        val battle = loadedThread?.battle
        AnalyticsTracker.INSTANCE.onBattleFinished(it, battle?.game?.title, battle?.duration, null, true)
      }
    }
  }

  override fun onSendMessage() {
    listener?.setUser(opponent)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Saves null when nothing is loaded, which restores as null and leads to a fresh fetch.
    outState.putParcelable("threadKey", loadedThread)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onDetach() {
    listener = null
    super.onDetach()
  }

  private fun setupViews() {
    threadErrorView.setOnClickListener { refreshThread(arguments?.getBoolean("hasPlayedExtra") ?: false) }
    threadBackButton.setOnClickListener { listener?.hideLoading() }
    threadPlayerPicker.setListener(this@ThreadFragment)
    threadMoreButton.setOnClickListener {
      // The picker also learns whether the battle is still IN_PROGRESS.
      threadPlayerPicker.bind(opponent, loadedThread?.battle?.status == SmashBattle.BattleStatus.IN_PROGRESS)
    }

    // Called only from onViewCreated, so the view and its list exist here.
    val recyclerView = threadRecyclerView!!
    // stackFromEnd anchors the items to the bottom, so a short thread sits at the foot of the
    // list.
    threadLayoutManager = LinearLayoutManager(recyclerView.context).apply { stackFromEnd = true }
    threadAdapter = ThreadAdapter(this@ThreadFragment, listener?.signedInUser).apply {
      // On a full data change the work is posted until after layout: the last item's padding is
      // reset, the list smooth-scrolls to the end, and the padding is animated. When the last item
      // has no view, or its post is refused, the list only scrolls.
      registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
          threadRecyclerView?.post {
            val lastView = threadLayoutManager.findViewByPosition(threadAdapter.itemCount - 1)
            lastView?.setPadding(0, 0, 0, 0)
            lastView?.post {
              threadRecyclerView?.also {
                threadLayoutManager.smoothScrollToPosition(it, null, threadAdapter.itemCount)
                animatePaddingTop(lastView)
              }
            } ?: threadRecyclerView?.also { threadLayoutManager.smoothScrollToPosition(it, null, threadAdapter.itemCount) }
          }
        }
      })
    }
    recyclerView.layoutManager = threadLayoutManager
    recyclerView.itemAnimator = DefaultItemAnimator()
    recyclerView.adapter = threadAdapter
    recyclerView.setHasFixedSize(false)

    // Every scroll event calls loadPreviousPage, which does its own filtering.
    recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        loadPreviousPage()
      }
    })
  }

  // Consumes back only while the picker is showing.
  override fun onBackPressed() = if (threadPlayerPicker.isShowing()) {
    threadPlayerPicker.hide()
    true
  } else {
    false
  }

  // Fetches the whole thread if nothing is loaded; otherwise it only tries to load an older page.
  override fun onReturned() {
    if (loadedThread == null) {
      refreshThread()
    } else {
      loadPreviousPage()
    }
  }

  override fun onRetry() {
    homeViewModel.clearHomeCache()
  }

  private fun observeViewModels() {
    // Fed by requestBattle in onGiveUpBattle. On success the thread is refetched and the host is
    // asked to show loading.
    battleViewModel.battleNames.observe(viewLifecycleOwner, object : Observer<Result<String>> {
      override fun onChanged(t: Result<String>?) {
        when (t) {
          is Result.Progress -> {
            progressView.show(threadViewFlipper.context)
          }
          is Result.Success -> {
            refreshThread()
            listener?.showLoading()
          }
          is Result.Failure -> {
            progressView.hide()
            showFragmentSnackbar(t.throwable)
          }
        }
      }
    })
    threadViewModel.threads.observe(viewLifecycleOwner, object : Observer<Result<SmashThreadDetail>> {
      override fun onChanged(t: Result<SmashThreadDetail>?) {
        when (t) {
          is Result.Progress -> {
            // The overlay is shown only when child 0 is not displayed, and the hides below use the
            // same test, so each show is paired with a hide.
            if (threadViewFlipper.displayedChild != 0) {
              progressView.show(threadViewFlipper.context)
            }
          }
          is Result.Success -> {
            if (threadViewFlipper.displayedChild != 0) {
              progressView.hide()
            }
            t.data?.also { thread ->
              if (loadedThread == null && listener?.isLoaded() == true) {
                context?.let {
                  val battle = thread.battle
                  AnalyticsTracker.INSTANCE.onNotificationClicked(it, battle?.game?.title, battle?.remainingRounds)
                }
              }
              loadedThread = thread

              // The tag comes from refreshThread(true); only then is the thread selected in the
              // home view model.
              if (t.tag == "RefreshHomeAfter") {
                listener?.signedInUser?.let { homeViewModel.selectThread(thread, it) }
              }
              // Shows the content child, then checks for a newly finished battle, then binds the
              // header and the list.
              threadViewFlipper.displayedChild = 1
              recordGameResult(thread)
              scrollThreadToBottom()
            }
          }
          is Result.Failure -> {
            if (threadViewFlipper.displayedChild != 0) {
              progressView.hide()
            }
            // The host is always told. If content is not showing, the flipper switches to the
            // error child; otherwise the content stays and a snackbar appears.
            listener?.showError(t.throwable)
            if (threadViewFlipper.displayedChild != 1) {
              threadViewFlipper.displayedChild = 2
            } else {
              showFragmentSnackbar(t.throwable)
            }
          }
        }
      }
    })
    threadViewModel.messages.observe(viewLifecycleOwner, object : Observer<Result<SmashUpdatedThread>> {
      override fun onChanged(t: Result<SmashUpdatedThread>?) {
        when (t) {
          is Result.Success -> {
            // Only a page this screen asked for: the last one is delivered again to a new view,
            // and loadedThread holds it already.
            if (scrollLoadInFlight) t.data?.also { result ->
              val messages = result.messages
              if (messages != null) {
                // Older messages are also added in front of the loaded thread's list, with the
                // cursor of the page before them, so a later bindThread of loadedThread shows them,
                // in order, and pages on without another fetch.
                loadedThread?.messages?.addAll(0, messages)
                loadedThread?.pagination = result.pagination
                threadAdapter.prependMessages(messages, result.pagination, opponent)
              }
            }
          }
          is Result.Failure -> {
            showFragmentSnackbar(t.throwable)
          }
          else -> return
        }
        // Reset after every Success or Failure, even when the flag was false or the data was null.
        // Progress returns early, so a request stays in flight until it ends.
        scrollLoadInFlight = false
      }
    })
    homeViewModel.selectedThread.observe(viewLifecycleOwner, object : Observer<Result<SmashHome>> {
      override fun onChanged(t: Result<SmashHome>?) {
        when (t) {
          is Result.Failure -> onRetry()
        }
      }
    })
  }

  private fun scrollThreadToBottom() {
    // bindThread does nothing once opponent is set. The adapter bind is posted so that it runs
    // after the pending layout pass.
    bindThread()
    loadedThread?.also { thread -> threadRecyclerView?.post { threadAdapter.bindThread(thread) } }
  }

  private fun loadPreviousPage() {
    // Needs no request in flight, an adapter header and the first item fully visible, which means
    // the list is at its top.
    if (!scrollLoadInFlight && threadAdapter.hasHeader() && threadLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
      scrollLoadInFlight = true
      threadViewModel.loadMessages(loadedThread?.pagination?.previousPage, null, null)
    }
  }

  private fun animateResult(yourScore: Int, opponentScore: Int) {
    // A tie counts as a win: 3 against 3 plays the winner animation.
    val animationId = if (yourScore >= opponentScore) {
      R.raw.winner
    } else {
      R.raw.loser
    }
    // The composition loads asynchronously. The listener plays it once, then removes itself and
    // hides the view, so listeners do not pile up across results.
    LottieCompositionFactory.fromRawRes(threadLottieAnimation.context, animationId)
      .addListener { threadLottieAnimation.apply {
        visibility = View.VISIBLE
        setComposition(it)
        repeatCount = 0
        addAnimatorListener(object : AnimatorListenerAdapter() {
          override fun onAnimationEnd(animation: Animator) {
            threadLottieAnimation.removeAnimatorListener(this)
            threadLottieAnimation.visibility = View.GONE
          }
        })
        playAnimation()
      } }
  }

  private fun recordGameResult(thread: SmashThreadDetail) {
    val threadId = thread.threadId ?: return
    val battle = thread.battle ?: return
    val battleId = battle.battleId ?: return
    // Runs only for a FINISHED battle whose id getBattleIdForThread does not already return. The
    // pair is handed to attachBattle before the score is summed.
    if (battle.status == SmashBattle.BattleStatus.FINISHED && battleViewModel.getBattleIdForThread(threadId) != battleId) {
      battleViewModel.attachBattle(threadId, battleId)
      val currentUser = listener?.signedInUser
      var yourScore = 0
      var opponentScore = 0
      // Any score whose player matches the signed-in id counts as yours and every other score
      // counts as the opponent's. For example, rounds of (you 10, them 7) and (you 4, them 9) give
      // 14 against 16, the loser animation and a margin of -2.
      battle.rounds?.forEach { round ->
        round.scores?.forEach { score ->
          score.score?.also {
            if (score.player == currentUser?.id) {
              yourScore += it
            } else {
              opponentScore += it
            }
          }
        }
      }
      animateResult(yourScore, opponentScore)

      // The signed margin, yours minus the opponent's, is what analytics receives.
      context?.let { AnalyticsTracker.INSTANCE.onBattleFinished(it, battle.game?.title, battle.duration, yourScore - opponentScore, false) }
    }
  }

  private fun animatePaddingTop(lastView: View) {
    // Acts only when the first item is visible and its top sits below the list's top. The last
    // item's top padding then grows from its current value to that gap over 200 ms; a first item
    // at 120 px with padding 0 animates 0 to 120.
    if (threadLayoutManager.findFirstVisibleItemPosition() == 0) {
      val firstView = threadLayoutManager.findViewByPosition(0)?.top
      if (firstView != null && firstView > 0) {
        ValueAnimator.ofInt(lastView.paddingTop, firstView).apply {
          addUpdateListener { lastView.setPadding(0, it.animatedValue as Int, 0, 0) }
          duration = 200
          start()
        }
      }
    }
  }

  fun refreshThread(refresh: Boolean = false) {
    val extras = arguments
    val threadLight: SmashThread? = extras?.getParcelable("threadLightExtra")
    val opponent: User? = extras?.getParcelable("opponentIdExtra")
    val threadIdExtra: String? = extras?.getString("threadIdExtra")
    // The loaded thread wins over the light thread, which wins over the id extra
    val threadId = loadedThread?.threadId ?: threadLight?.threadId ?: threadIdExtra
    // With neither a thread id nor an opponent id, nothing is requested and the flipper stays as
    // it is.
    if (threadId != null) {
      threadViewModel.loadThread(threadId, if (refresh) "RefreshHomeAfter" else null)
    } else if (opponent?.id != null) {
      // An opponent without a known thread is loaded through the opponent id, with the same
      // optional tag.
      threadViewModel.loadOpponentThread(opponent.id!!, if (refresh) "RefreshHomeAfter" else null)
    }
  }

  private fun bindLastGamePicture(url: String?) {
    // A failed load hides the picture but keeps its space, because INVISIBLE is used rather than
    // GONE.
    threadLastGamePicture.setImage(url,
        circleCrop = false,
        objectFit = resources.getDimensionPixelSize(R.dimen.smash__game_picture_small_radius),
        placeholderDrawableRes = null,
        onLoadingFailed = { threadLastGamePicture.visibility = View.INVISIBLE })
  }

  private fun bindOpponent(nickname: String?, profilePicture: String?) {
    threadOpponentName.text = nickname
    threadOpponentPicture.setImage(profilePicture)
  }

  private fun bindThread() {
    // The opponent is resolved once; after that the header is not rebound even if loadedThread
    // changes.
    if (opponent == null) {
      // Uses the full thread if one is loaded, otherwise the light thread from the arguments.
      val thread: SmashThread? = loadedThread ?: arguments?.getParcelable<SmashThread>("threadLightExtra")
      // Takes the first participant whose id differs from the signed-in user's. With no signed-in
      // user, that is the first participant whose id is non-null.
      opponent = thread?.participants?.filter { it.id != listener?.signedInUser?.id }?.firstOrNull()

      // This is an error only when a full thread is loaded. With just the light thread or nothing,
      // the header binds nulls and opponent stays null, so the next bindThread tries again.
      if (loadedThread != null && opponent == null) {
        showFragmentSnackbar(getString(R.string.smash__technical_error))
        listener?.hideLoading()
        return
      }

      bindLastGamePicture(thread?.battle?.game?.icon)
      bindOpponent(opponent?.nickname, opponent?.profilePicture)
    }
  }
}
